/*
 * Base class for GIF search back ends. A lazily created singleton picks the concrete provider,
 * which supplies default and query results through fetchResults and search. Default results are
 * kept through a weak reference for up to four hours, and each request logs a stats event.
 * Concrete providers open HTTPS connections through openConnection, which can connect to a
 * resolved IP address while still sending and verifying the real host. Query work runs in
 * SearchTask: its background step builds and parses the query and logs timing and empty-result
 * events, then onPostExecute hands the pair to onResult.
 */
package com.brisaren.gif_search;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.brisaren.MessageLimits;
import com.brisaren.LocaleManager;
import com.brisaren.core.Clock;
import com.brisaren.core.ConnectivityMonitor;
import com.brisaren.dns.DnsResolver;
import com.brisaren.emoji.search.LocaleProvider;
import com.brisaren.settings.ProxySetting;
import com.lanvedor.fieldstats.FieldStats;
import com.lanvedor.fieldstats.events.GifDefaultResultsEvent;
import com.lanvedor.fieldstats.events.GifSearchEvent;
import com.lanvedor.fieldstats.events.GifSearchNoResultsEvent;
import com.lanvedor.fieldstats.events.GifSearchQueryEvent;
import com.lanvedor.util.Log;
import com.lanvedor.util.NetworkInfo;
import com.lanvedor.util.NetworkInfoProvider;
import com.lanvedor.util.TextViewHelper;
import com.lanvedor.util.UserAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public abstract class GifSearchProvider {
    private static GifSearchProvider instance;
    protected final Clock clock;
    protected final DnsResolver dnsResolver;
    protected final FieldStats fieldStats;
    public final NetworkInfo networkInfo;
    protected final LocaleManager deviceInfo;
    public final GifSearchManager searchConfig;
    protected final ProxySetting proxySetting;
    protected final LocaleProvider localeProvider;
    protected final Random random;
    /**
     * Time of the last fetch, -1 until the first one; it is read only when cachedResults is set.
     */
    private long cachedAt;
    /**
     * Weak, so the garbage collector may drop the default results and force a refetch even inside
     * the four-hour window.
     */
    private WeakReference<SearchResult> cachedResults;

    protected GifSearchProvider(Clock clock, DnsResolver dnsResolver, GifSearchManager searchManager, NetworkInfo networkInfo, FieldStats fieldStats, LocaleManager localeManager, LocaleProvider localeProvider, ProxySetting proxySetting){
        this.cachedAt = -1;
        this.clock = clock;
        this.dnsResolver = dnsResolver;
        this.searchConfig = searchManager;
        this.networkInfo = networkInfo;
        this.fieldStats = fieldStats;
        this.deviceInfo = localeManager;
        this.localeProvider = localeProvider;
        this.proxySetting = proxySetting;
        this.random = new Random();
    }

    public abstract String getProviderName();

    public abstract int getProviderId();


    /**
     * Returns an already connected GET connection with a 15 s connect timeout and a 30 s read
     * timeout; url is the full request URL, and domainName is the host to resolve when the proxy
     * setting is on.
     */
    protected final HttpsURLConnection openConnection(String url, String domainName) throws IOException {
        // Read on each call, so changing the setting affects only later connections.
        boolean useProxy = this.proxySetting.get().booleanValue();
        URL url2 = new URL(url);
        URL connectionUrl = url2;

        // Through the proxy, connect to a resolved address and keep the original host for the header and certificate check.
        if (useProxy) {
            Log.i(new StringBuilder("gif_search_provider/using proxy").toString());
            List<InetAddress> addresses = Arrays.asList(this.dnsResolver.resolve(domainName, false).addresses);
            // Picks one resolved address at random for each connection; an empty list makes
            // nextInt throw IllegalArgumentException.
            InetAddress proxyAddress = addresses.get(this.random.nextInt(addresses.size()));

            // Keeps the protocol, port and path (getFile includes the query string) and replaces
            // only the host with the IP literal.
            connectionUrl = new URL(url2.getProtocol(), proxyAddress.getHostAddress(), url2.getPort(), url2.getFile());
        }

        HttpsURLConnection httpsConnection = (HttpsURLConnection)connectionUrl.openConnection();

        if (useProxy) {
            // Without this header the server would receive the IP literal instead of the host name
            // it serves.
            httpsConnection.setRequestProperty("Host", url2.getAuthority());
            // The certificate names the host, not the IP, so verification is done against the
            // original authority.
            httpsConnection.setHostnameVerifier(new ProxyHostnameVerifier(url2));
        }
        httpsConnection.setRequestProperty("User-Agent", UserAgent.value);
        httpsConnection.setConnectTimeout(15000);
        httpsConnection.setReadTimeout(30000);
        httpsConnection.setRequestMethod("GET");

        // Callers receive a connected connection; connection failures surface here as IOException.
        httpsConnection.connect();

        return httpsConnection;
    }

    /**
     * Logs a default-results event on every call, even when the cached result is returned.
     */
    public final SearchResult getResults() {
        TextViewHelper.checkThread();
        GifDefaultResultsEvent fieldsStatsEvent = new GifDefaultResultsEvent();
        fieldsStatsEvent.provider = this.getProviderId();
        this.fieldStats.logEvent(fieldsStatsEvent);

        // Reuse the cached results for up to four hours unless they have expired.
        if (this.cachedResults != null) {
            SearchResult searchResult = this.cachedResults.get();
            // Example: results fetched at t=0 are reused by a call at 3 h 59 m; at 4 h (14,400,000
            // ms) or later, or once the result is marked expired, fetchResults runs again.
            if (searchResult != null && (this.clock.currentTimeMillis() - this.cachedAt) < TimeUnit.HOURS.toMillis(4L) && (!searchResult.expired)) {
                return searchResult;
            }
        }

        SearchResult searchResults = fetchResults();
        // Replacing both the reference and the timestamp after each fetch restarts the four-hour
        // window.
        this.cachedResults = new WeakReference<SearchResult>(searchResults);
        this.cachedAt = this.clock.currentTimeMillis();

        return searchResults;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the provider chosen
     * here stays fixed for the process once it is created.
     */
    public static synchronized GifSearchProvider getInstance() {
        if (instance == null) {
            switch(MessageLimits.gifProvider) {
                // 1 selects the alternate provider and 2 the standard one; any other value is
                // logged and also falls back to the standard provider.
                case 1:
                    instance = new com.brisaren.gif_search.alternate.AlternateGifSearchProvider(TextViewHelper.checkNotNull(Clock.getInstance()), TextViewHelper.checkNotNull(DnsResolver.getInstance()), TextViewHelper.checkNotNull(GifSearchManager.getInstance()), TextViewHelper.checkNotNull(NetworkInfoProvider.defaultInfo), TextViewHelper.checkNotNull(FieldStats.getInstance()), TextViewHelper.checkNotNull(LocaleManager.getInstance()), new LocaleProvider(ConnectivityMonitor.getInstance()), TextViewHelper.checkNotNull(ProxySetting.instance));
                    break;
                case 2:
                    instance = new com.brisaren.gif_search.standard.StandardGifSearchProvider(TextViewHelper.checkNotNull(Clock.getInstance()), TextViewHelper.checkNotNull(DnsResolver.getInstance()), TextViewHelper.checkNotNull(GifSearchManager.getInstance()), TextViewHelper.checkNotNull(NetworkInfoProvider.defaultInfo), TextViewHelper.checkNotNull(FieldStats.getInstance()), TextViewHelper.checkNotNull(LocaleManager.getInstance()), new LocaleProvider(ConnectivityMonitor.getInstance()), TextViewHelper.checkNotNull(ProxySetting.instance));
                    break;
                default:
                    Log.e(new StringBuilder("Unexpected value of gif_provider server prop ").append(MessageLimits.gifProvider).toString());
                    instance = new com.brisaren.gif_search.standard.StandardGifSearchProvider(TextViewHelper.checkNotNull(Clock.getInstance()), TextViewHelper.checkNotNull(DnsResolver.getInstance()), TextViewHelper.checkNotNull(GifSearchManager.getInstance()), TextViewHelper.checkNotNull(NetworkInfoProvider.defaultInfo), TextViewHelper.checkNotNull(FieldStats.getInstance()), TextViewHelper.checkNotNull(LocaleManager.getInstance()), new LocaleProvider(ConnectivityMonitor.getInstance()), TextViewHelper.checkNotNull(ProxySetting.instance));
                    break;
            }
        }
        return instance;
    }

    public final GifSearchEvent createDefaultEvent() {
        GifSearchEvent gifSearchEvent = new GifSearchEvent();
        // Records the provider name, whereas the default-results, query and no-results events
        // record the numeric id.
        gifSearchEvent.provider = this.getProviderName();
        gifSearchEvent.action = 1;
        return gifSearchEvent;
    }

    public final GifSearchEvent createSearchEvent(boolean cancel) {
        GifSearchEvent gifSearchEvent = new GifSearchEvent();
        gifSearchEvent.provider = this.getProviderName();
        if (cancel) {
            gifSearchEvent.action = 2;
        } else {
            gifSearchEvent.action = 3;
        }
        return gifSearchEvent;
    }

    public abstract SearchResult fetchResults();
    public abstract SearchResult search(CharSequence query, boolean cancel);

    @SuppressLint("StaticFieldLeak")
    public abstract class SearchTask extends AsyncTask {
        private GifSearchQueryEvent event;
        protected String queryParams;
        protected CharSequence query;

        public abstract String buildQuery(Locale locale, CharSequence query, String queryParams);
        public abstract Pair<String, List<GifItem>> parseResults(String result);

        protected SearchTask(CharSequence charSequence, String str_2, GifSearchQueryEvent fieldsStatsEvent) {
            this.query = charSequence;
            this.queryParams = str_2;
            this.event = fieldsStatsEvent;
        }

        public void onResult(Pair<String, List<GifItem>> result) {
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object... args) {
            Locale locale = GifSearchProvider.this.localeProvider.getLocale();
            // The string from buildQuery goes straight to parseResults, so any network fetch has
            // to happen inside one of these two subclass methods.
            String format = this.buildQuery(locale, this.query, this.queryParams);
            // Timing starts after the query is built, so the logged duration covers only
            // parseResults.
            long startTime = GifSearchProvider.this.clock.currentTimeMillis();
            Pair<String, List<GifItem>> parsed = this.parseResults(format);
            // A null event skips query logging, but the no-results check below still runs.
            if (this.event != null) {
                this.event.provider = GifSearchProvider.this.getProviderId();
                this.event.duration = GifSearchProvider.this.clock.currentTimeMillis() - startTime;
                if (locale != null) {
                    this.event.language = locale.getLanguage();
                }
                this.event.appLocale = GifSearchProvider.this.deviceInfo.getAppLocale();
                GifSearchProvider.this.fieldStats.logEvent(this.event);
            }
            // A null pair logs nothing; a pair whose list is null or empty logs a no-results
            // event.
            if (parsed != null && (parsed.second == null || parsed.second.isEmpty())) {
                GifSearchNoResultsEvent fieldsStatsEvent = new GifSearchNoResultsEvent();
                fieldsStatsEvent.provider = GifSearchProvider.this.getProviderId();

                if (locale != null) {
                    fieldsStatsEvent.language = locale.getLanguage();
                }

                fieldsStatsEvent.appLocale = GifSearchProvider.this.deviceInfo.getAppLocale();

                GifSearchProvider.this.fieldStats.logEvent(fieldsStatsEvent);
            }

            return parsed;
        }

        @Override
        public void onPostExecute(Object result) {
            // Sends the background result through onResult, the same entry point GifLruCache uses
            // for removed cache values.
            this.onResult((Pair<String, List<GifItem>>) result);
        }
    }

    /**
     * Installed only on proxied connections, where the socket host is an IP literal.
     */
    static final class ProxyHostnameVerifier implements HostnameVerifier {
        URL url;
        HostnameVerifier defaultVerifier;

        ProxyHostnameVerifier(URL url) {
            this.defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            this.url = url;
        }

        @Override
        public final boolean verify(String hostname, SSLSession sslSession) {
            // Ignores the hostname argument and checks the certificate against the stored URL's
            // authority using the platform's default verifier.
            return this.defaultVerifier.verify(url.getAuthority(), sslSession);
        }
    }
}
