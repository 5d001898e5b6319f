/*
 * One class serves many callback interfaces by carrying a tag and two payload objects. Each method
 * casts first and second to the types its interface needs. accept and invoke choose a listener
 * call by tag, while the other methods assume fixed payload types. The Extractor2 setters return
 * this unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class DeferredAction2 implements Callback, ValueCallback, Extractor2, DecodeOptions {

	public final int tag;
	public final Object first;
	public final Object second;

	public DeferredAction2(EventSource eventSource, Object o, long majorBrand) {
		// Tag 3 is not matched in invoke, so it goes to the onMetadata default.
		this.tag = 3;
		this.first = eventSource;
		this.second = o;
	}

	@Override
	public Extractor2 setSubtitleParserFactory(FormatSupportProvider formatSupport) {
		return this;
	}

	@Override
	public void accept(Object o) {
		int tag = this.tag;
		Object second = this.second;
		Object first = this.first;
		// Tag 5 forwards a format change; every other tag treats the payloads as plane data plus
		// an output list and processes each cue of the frame.
		switch (tag) {
		case 5:
			MediaSourceEventDispatcher dispatcher = (MediaSourceEventDispatcher) first;
			MediaLoadData response = (MediaLoadData) second;
			((Consumer) o).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, response);
			break;
		default:

			ImagePlaneData data = (ImagePlaneData) first;
			ArrayList list = (ArrayList) second;
			Frame frame = (Frame) o;
			frame.getClass();
			ImmutableList2 items = frame.items;
			items.getClass();
			int size = items.size();
			int index = 0;

			while (index < size) {
				Object item = items.get(index);
				index++;
				CaptionParams params = (CaptionParams) item;

				CropRect crop = data.crop;
				// When the plane has a crop, the cue bitmap is cut to the crop. Its position and
				// width are then rescaled by the plane size. With cropLeft 100, planeWidth 1000
				// and positionFraction 0.1, positionX becomes 0.2. A cropWidth of 300 gives a
				// width of 0.3.
				if (crop != null) {
					int cropWidth = crop.width;
					int cropTop = crop.top;
					int cropLeft = crop.left;
					Bitmap bitmap = params.bitmap;
					if (bitmap == null) {
						TaskDispatcher.failIllegalArgument("Required value was null.");
						return;
					}
					FrameBuilder builder = new FrameBuilder(params);
					builder.bitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, crop.height);
					builder.text = null;
					float positionX = params.positionFraction;
					float scaleX = data.planeWidth;
					builder.positionX = cropLeft / scaleX + positionX;
					float positionY = params.lineFraction;
					builder.positionY = (float) cropTop / data.planeHeight + positionY;
					builder.anchor = 0;
					builder.width = cropWidth / scaleX;
					params = builder.build();
				}
				params.getClass();
				// A bitmap cue whose heightFraction differs from this marker value has its line
				// set to the same marker.
				if (!(params.bitmap == null || params.heightFraction == -3.4028235E38f)) {
					FrameBuilder builder2 = new FrameBuilder(params);
					builder2.line = -3.4028235E38f;
					params = builder2.build();
				}
				list.add(params);
			}

			break;
		}
	}

	@Override
	public Extractor2 setAllowTimestampIndexing(boolean bool) {
		return this;
	}

	@Override
	public void deliver(Object listener, EventFlags flags) {
		PositionState ps = (PositionState) this.first;
		SettingsCallback chunkClock = (SettingsCallback) this.second;
		((MediaEventListener) listener).onDrmKeysLoaded(chunkClock, new ConnectionConfig(flags, ps.config));
	}

	@Override
	public SampleSource[] createExtractors(Uri uri, Map responseHeaders) {
		ExtractorFactory factory = (ExtractorFactory) this.first;
		Format format = (Format) this.second;
		// Always returns exactly one extractor: a wrapper over decoder support when the format is
		// supported, otherwise an adapter for the raw format.
		return new SampleSource[] {
				factory.supportProvider.isFormatSupported(format) ? new ExtractorWrapper(factory.supportProvider.getDecoderSupport(format)) : new ExtractorAdapter(format, 0)
		};
	}

	/**
	 * Reads up to length bytes starting at position from a fresh pipeline source. Reading stops
	 * early when a read returns -1 or 0. The source is closed even if opening or reading throws. A
	 * short read is trimmed: if length is 100 and reads give 60 then -1, a 60-byte array is
	 * returned.
	 */
	public byte[] readRange(long position, int length) throws IOException {
		byte[] buffer;
		DataSourceProvider provider = (DataSourceProvider) this.first;
		Uri uri = (Uri) this.second;

		DataSource dataSource = provider.getPipeline();
		Map map = Collections.EMPTY_MAP;
		CoreHelpers.requireNonNull(uri, "The uri must be set.");

		DataSpec spec = new DataSpec(uri, 1, null, map, position, length, 0);


		byte[] buf = new byte[length];
		int resultLength = 0;
		try {
			dataSource.open(spec);
			while (resultLength < length) {
				int read = dataSource.read(buf, resultLength, buf.length - resultLength);
				if (read == -1 || read == 0) {
					break;
				}
				resultLength += read;
			}
		} finally {
			dataSource.close();
		}

		if (resultLength == buf.length) {
			buffer = buf;
		} else {
			buffer = Arrays.copyOf(buf, resultLength);
		}

		return buffer;
	}

	@Override
	public Extractor2 experimentalSetCodecsToParseWithinGopSampleDependencies(int arg2) {
		return this;
	}

	@Override
	public void invoke(Object mediaSourceListener) {
		int switchingField = this.tag;
		Object exception = this.second;
		EventSource arg = (EventSource) this.first;
		// Tag 0 reports a DRM session error and tag 2 an upstream discard. Any other tag,
		// including 3 from the three-argument constructor, reports metadata.
		switch (switchingField) {
			case 0:
				((MediaEventListener) mediaSourceListener).onDrmSessionError(arg, (Exception) exception);
				return;
			case 2:
				((MediaEventListener) mediaSourceListener).onUpstreamDiscarded(arg, (MediaLoadData) exception);
				return;
			default:
				MediaEventListener mediaEventListener = (MediaEventListener) mediaSourceListener;
				mediaEventListener.onMetadata(arg, exception);
				return;
		}
	}

	public DeferredAction2(Object obj, int switchingField, Object param2Obj2) {
		this.tag = switchingField;
		this.first = obj;
		this.second = param2Obj2;
	}

}
