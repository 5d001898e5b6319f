/*
 * Writes WebSocket control frames to a buffered sink. Each frame has a byte of the opcode with the
 * top bit set, then the payload length with the mask bit set, then a fresh random 4-byte key. The
 * payload follows and is then masked in place in the sink buffer through messageBuffer, after
 * which the sink is flushed.
 */
package unnamed;

import java.io.Closeable;
import java.util.Objects;
import java.util.Random;

public final class WebSocketWriter implements Closeable 
{
	public WebSocketWriter(BufferedSink options, Random random, boolean client, boolean server, long websocketClosedCallback) 
	{
		this.sink = options;
		this.random = random;
		this.sinkBuffer = options.buffer;
		this.maskKey = new byte[4];
        MessageBuffer buffer = new MessageBuffer();
		buffer.offset = -1L;
		buffer.start = -1;
		buffer.end = -1;
		this.messageBuffer = buffer;
	}

	public final void writeControlFrame(int opcode, ByteString byteString) 
	{
		if (this.closed) 
		{ 
			TaskDispatcher.failIllegalState("closed"); 
			return;
		}
		
		int payloadSize = byteString.size();
		// RFC 6455 limits control-frame payloads to 125 bytes, which lets the length fit in the
		// single 7-bit field written below.
		if ((long)payloadSize > 125L) 
		{ 
			TaskDispatcher.failIllegalArgument("Payload size must be less than or equal to 125"); 
			return;
		}
		
		SinkBuffer sinkBuffer = this.sinkBuffer;
		sinkBuffer.writeByte(opcode | 0x80);
		// The 0x80 bit marks the frame as masked, as RFC 6455 requires of client frames. For
		// example, a 5-byte payload gives 0x85.
		sinkBuffer.writeByte(payloadSize | 0x80);
		byte[] key = this.maskKey;
		
		Objects.requireNonNull(key);
		this.random.nextBytes(key);
		sinkBuffer.write(key, 0, key.length);
		
		if (payloadSize > 0) 
		{
			// Records where the payload starts, so that only the payload bytes are masked and not
			// the header already written.
			long size = sinkBuffer.size;
			sinkBuffer.writeByteString(byteString);
			MessageBuffer messageBuffer = this.messageBuffer;
			
			Objects.requireNonNull(messageBuffer);
			Objects.requireNonNull(messageBuffer);
			
			if (messageBuffer.buffer == null) 
			{
				messageBuffer.buffer = sinkBuffer;
				messageBuffer.readWrite = true;
			} 
			else 
			{
				TaskDispatcher.failIllegalState("already attached to a buffer");
			}
			
			// Positions the cursor at the payload start and applies the same key written in the
			// header.
			messageBuffer.seek(size);
			messageBuffer.mask(key);
			messageBuffer.close();
		}
		
		this.sink.flush();
	}

	@Override
	public final void close() 
	{
		Util.closeQuietly(sink);
	}
	
	public boolean closed;
	public final byte[] maskKey;
	public final BufferedSink sink;
	public final Random random;
	public final SinkBuffer sinkBuffer;
	public final MessageBuffer messageBuffer;
}
