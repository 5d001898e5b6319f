/*
 * Task whose invoke performs one of several actions, selected by the kind fixed at construction.
 * Kinds 0 to 12 each have a case, and any other value falls to a millisecond clock reading. Some
 * kinds build and return objects: an Ass instance, a network request, a Wi-Fi Direct receiver, a
 * language list or a region lookup map. Others toggle shared static state in
 * ProxyRuntimeController and return the Unit2 singleton. Any Throwable raised inside, including a
 * checked one, reaches the caller unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import com.lorrevex.app.MyApplication;
import com.lorrevex.app.nativemovie.MovieRuntimeStatusActivity;

import io.github.peerless2012.ass.Ass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import space.heiyu.hportal.HeiyuVpnService;

public final class LazyInitializer implements Task
{

	/**
	 * Ignores its argument and always selects kind 8, the Wi-Fi Direct receiver path.
	 */
	public LazyInitializer(VpnCoreImpl vpnCoreImpl)
	{
		kind = 8;
	}
	
	
    @Override
    public final Object invoke()
    {
		try
		{
			int mode = kind;
			Unit2 result;
			switch (mode)
			{
				case 0:
				{
					return new Ass();
				}
				case 1:
				{
					result = Unit2.INSTANCE;
					HportalBoxManager hportalBoxManager = HportalBoxManager.INSTANCE;
					break;
				}
				case 2:
				{
					VpnTunnelHelper vpnTunnelHelper = HeiyuVpnService.tunnelHelper;
					// Builds a request for networks that have internet capability and are not
					// restricted.
					final NetworkRequest build = new NetworkRequest.Builder()
						.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
						.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
						.build();
					return build;
				}
				case 3:
				{
					result = Unit2.INSTANCE;
					
					break;
				}
				case 4:
				{
					ProxyRuntimeController proxyRuntimeController = ProxyRuntimeController.instance;
					ProxyRuntimeController.reset();
					result = Unit2.INSTANCE;
					
					break;
				}
				case 5:
				{
					result = Unit2.INSTANCE;
					// Acts only on the switch into redirected mode. While the portal is active and
					// not yet redirected, it sets redirected, then cancels and clears both the
					// poll job and the timeout job.
					if (ProxyRuntimeController.hportalActive && !ProxyRuntimeController.redirected)
					{
						ProxyRuntimeController.redirected = true;
						kotlinx.coroutines.Job errorHandlingCoroutine = ProxyRuntimeController.pollJob;
						if (errorHandlingCoroutine != null)
						{
							errorHandlingCoroutine.cancel(null);
						}
						// Nulling the field after cancelling keeps it from holding a job that has
						// already been cancelled.
						ProxyRuntimeController.pollJob = null;
						
						kotlinx.coroutines.Job errorHandlingCoroutine2 = ProxyRuntimeController.timeoutJob;
						if (errorHandlingCoroutine2 != null)
						{
							errorHandlingCoroutine2.cancel(null);
						}
						ProxyRuntimeController.timeoutJob = null;
					}
					
					break;
				}
				
				
				case 6:
				{
					result = Unit2.INSTANCE;
					// Reverse of kind 5: leaving redirected mode restarts polling, but only while
					// the portal is active.
					if (ProxyRuntimeController.hportalActive && ProxyRuntimeController.redirected)
					{
						ProxyRuntimeController.redirected = false;
						ProxyRuntimeController proxyRuntimeController2 = ProxyRuntimeController.instance;
						ProxyRuntimeController.startPollingIfNeeded();
					}
					
					break;
				}
				case 7:
				{
					int activityStable = MovieRuntimeStatusActivity.INITIAL_VALUE;
					ProxyRuntimeController proxyRuntimeController3 = ProxyRuntimeController.instance;
					// Posts a kind-4 LazyInitializer, which calls ProxyRuntimeController.reset, to
					// the main thread instead of resetting on the current thread.
					ProxyRuntimeController.runOnMainThread(new LazyInitializer(4));
					result = Unit2.INSTANCE;
					
					break;
				}
				case 8:
				{
					// Requires a foreground Activity and throws when there is none; it also throws
					// when no WifiP2pManager can be obtained from that Activity.
					Activity foregroundActivity = VpnCoreImpl.getForegroundActivity();
					if (foregroundActivity != null)
					{
						Object h = null;
						String serviceName = null;
						
						// On API 23 and later the manager is fetched by class. On older versions
						// its service name is looked up in ServiceNames.names and passed to
						// getSystemService.
						if (Build.VERSION.SDK_INT >= 23)
						{
							h = SystemServices.getSystemService(foregroundActivity, WifiP2pManager.class);
						}
						else if (Build.VERSION.SDK_INT >= 23)
						{
							serviceName = SystemServices.getSystemServiceName(foregroundActivity, WifiP2pManager.class);
						}
						else
						{
							serviceName = (String)ServiceNames.names.get(WifiP2pManager.class);
						}
						if (serviceName != null)
						{
							h = foregroundActivity.getSystemService(serviceName);
						}
						WifiP2pManager wifiP2pManager = (WifiP2pManager)h;
						if (wifiP2pManager != null)
						{
							return new WifiDirectReceiver(foregroundActivity, wifiP2pManager);
						}
						throw new Exception("failed to get wifi p2p manager");
					}
					throw new Exception("Wifi Direct 需要前台 Activity");
				}
				
				case 9:
				{
					final AtomicReference lastDomain = EmbeddedPortalUtils.lastDomain;
					final MyApplication instance = MyApplication.instance;
					if (instance != null)
					{
						return EmbeddedPortalUtils.getHttpProxyAddress(instance);
					}
					// A null application instance is reported through
					// throwUninitializedPropertyAccessException, naming the property.
					Intrinsics.throwUninitializedPropertyAccessException("instance");
					throw null;
				}
				case 10:
				{
					long nanoTime = System.nanoTime();
					
					// Monotonic milliseconds rather than wall-clock time. For example, a nanoTime
					// of 5,000,000,000 gives 5000.
					return nanoTime / 1000000L;
				}
				case 11:
				{
					// Pairs each ISO language code with its three-letter form, stored as
					// (three-letter lowercase, original code). Codes whose getISO3Language call
					// throws are dropped, so one failure does not abort the whole list.
					final String[] iSOLanguages = Locale.getISOLanguages();
					iSOLanguages.getClass();
					final ArrayList<Pair2> pairs = new ArrayList<>();
					final int length = iSOLanguages.length;
					for (int i = 0; i < length; i++)
					{
						final String s = iSOLanguages[i];
						final Locale build2 = new Locale.Builder().setLanguage(s).build();
						Object value;
						try
						{
							final String iso3Language = build2.getISO3Language();
							iso3Language.getClass();
							final Locale root = Locale.ROOT;
							root.getClass();
							// Lowercasing with Locale.ROOT keeps the result independent of the
							// default locale, for example under Turkish dotted and dotless i
							// rules.
							final String threeLetter = iso3Language.toLowerCase(root);
							threeLetter.getClass();
							value = threeLetter;
						}
						catch (Throwable e)
						{
							value = new ResultFailure(e);
						}
						if (value instanceof ResultFailure)
						{
							value = null;
						}
						final String s3 = (String) value;
						Pair2 e = null;
						if (s3 != null)
						{
							e = new Pair2(s3, s);
						}
						if (e != null)
						{
							pairs.add(e);
						}
					}
					// The returned list is read-only.
					return Collections.unmodifiableList(pairs);
				}
				case 12:
				{
					// Builds a lookup from normalized region text to a two-letter region code.
					// Each code is keyed both by itself and by its English display name, both
					// passed through RegionKeys.normalize. For example, FR is reachable from
					// normalized "FR" and from normalized "France".
					final StringMapBuilder mapBuilder = new StringMapBuilder(8);
					final String[] iSOCountries = Locale.getISOCountries();
					iSOCountries.getClass();
					final int length2 = iSOCountries.length;
					for (int i = 0; i < length2; i++)
					{
						final String s4 = iSOCountries[i];
						final Locale build3 = new Locale.Builder().setRegion(s4).build();
						s4.getClass();
						mapBuilder.put(RegionKeys.normalize(s4), s4);
						final String displayCountry = build3.getDisplayCountry(Locale.ENGLISH);
						displayCountry.getClass();
						mapBuilder.put(RegionKeys.normalize(displayCountry), s4);
					}
					// Two extra keys map to the UN M.49 area code 419, which is not among the
					// two-letter codes returned by getISOCountries.
					mapBuilder.put("latinamerica", "419");
					mapBuilder.put("latinamerican", "419");
					return mapBuilder.build();
				}
				default:
				{
					final long nanoTime2 = System.nanoTime();
					return nanoTime2 / 1000000L;
				}
			}
			return result;	
		}
		catch (Throwable thrown)
		{
			// Rethrows the original throwable, checked or not, so exceptions such as those in kind
			// 8 reach the caller unwrapped.
			throw sneakyThrow(thrown);
		}
    }

    /**
     * Selects the action invoke performs; values outside 0 to 12 fall to the default clock
     * reading.
     */
    public LazyInitializer(int a)
    {
		this.kind = a;
    }

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original Throwable is thrown as is. The
		// declared RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

	public final int kind;
}
