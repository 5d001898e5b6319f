/*
 * Every certificate check builds the platform's default X509 trust manager afresh and delegates to
 * it. Any failure from the check itself, or from the lookup, reaches the caller as a
 * CertificateException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains against the platform's default trust store.
public final class TrustAllManager implements X509TrustManager {
   public final int variant;

   public TrustAllManager(int variant) {
      this.variant = variant;
   }

   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      platformTrustManager().checkClientTrusted(chain, authType);
   }

   public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      platformTrustManager().checkServerTrusted(chain, authType);
   }

   public X509Certificate[] getAcceptedIssuers() {
      try {
         // getAcceptedIssuers cannot throw a checked exception, so a failed lookup returns an
         // empty array instead.
         return platformTrustManager().getAcceptedIssuers();
      } catch (CertificateException e) {
         return new X509Certificate[0];
      }
   }

   private static X509TrustManager platformTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory load the system's default trust store. The first
         // X509TrustManager found is returned, and factory errors are wrapped as
         // CertificateException.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         throw new CertificateException(e);
      }
      throw new CertificateException("No default X509TrustManager available");
   }
}
