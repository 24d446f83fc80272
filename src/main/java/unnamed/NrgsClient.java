/*
 * Wraps an HTTP API in one client object. Each call method either answers locally through
 * dispatch, from a configured or stub response, or builds a typed request and sends it through
 * execute. execute has prepareRequest turn the service path into a full URL with device and bearer
 * headers. It then renews an access token whose exp claim has passed, or sends through doExecute
 * and the RequestExecutor. Tokens and AuthState are shared state: login-style methods store
 * credentials before sending, updateTokens copies tokens from successful responses, and the
 * interceptor re-reads them at send time.
 */
package unnamed;

import com.rennonex.app.core.network.NetworkCallContext;

import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NrgsClient
{
    /**
     * Each constant's ordinal is also its bit index in enabledCalls, so inserting or reordering
     * constants changes which bit switches which call to the local path; for example AUTH_LOGIN
     * has ordinal 1 because ALL comes first.
     */
    public enum ApiCall
    {
        ALL,
        AUTH_LOGIN,
        AUTH_RENEW,
        AUTH_AUTOLOGIN,
        AUTH_ANONYMOUS_LOGIN,
        AUTH_LOGOUT,
        PERSONALSETTINGS_GET,
        PERSONALSETTINGS_SET,
        USERSTATE,
        REGISTERFUN,
        CLOSE_ACCOUNT,
        REGISTERMOBILE,
        NICKNAMEAVAILABLE,
        CHANGEPASSWORD,
        INIT_RESET_PASSWORD,
        STARTGAME,
        TRANSACTIONSFUN,
        TRANSACTIONSCASH,
        TRANSACTIONS_PURCHASES,
        DOCUMENTUPLOAD,
        BONUSCAMPAIGNS,
        DOCUMENTUPLOAD_GET_SETTINGS,
        FAVOURITE_GAMES_GET,
        FAVOURITE_GAMES_SET,
        FAVOURITE_GAMES_DELETE,
        LAST_PLAYED_GAMES,
        MOST_PLAYED_GAMES,
        COUNTRIES,
        CURRENCIES,
        LANGUAGES,
        ACCOUNT_GET,
        ACCOUNT_SET,
        SECURITY_QUESTIONS,
        SECURITY_QUESTION_SET,
        SECURITY_QUESTION_UPDATE,
        IBAN_GET,
        IBAN_SET,
        CHANGE_EMAIL_GET,
        MARKETING_SETTINGS_GET,
        MARKETING_SETTINGS_SET,
        ACCOUNTS_PAYOUT,
        CHANGE_EMAIL_SET,
        DEPOSIT_SET,
        DEPOSIT_GET,
        PAYMENT_TYPES_PAYOUT,
        PAYMENT_TYPES_PURCHASE,
        PAYOUT_SET,
        GTC,
        NOTIFICATIONS_GET,
        NOTIFICATIONS_SET,
        NOTIFICATIONS_COUNT,
        VAT_PROOF,
        DOCUMENT_PER_COUNTRY,
        DOCUMENTS,
        PLAYER_LEVELS,
        GEOIP,
        REDEEM_VOUCHER,
        CONFIRM_EMAIL,
        GAMES,
        GAMES_ID,
        COUNTRIES_CODE,
        COUNTRIES_CODE_REGIONS,
        CURRENCIES_CODE,
        LANGUAGES_CODE,
        INVITATIONS_EMAILS,
        INVITATION_TOKEN,
        INVITED_PLAYERS,
        RESPONSIBLE_GAMING_BLOCK_PERIOD_SET,
        RESPONSIBLE_GAMING_BLOCK_PERIOD_GET,
        LIMITS_SET,
        LIMITS_GET,
        LIMITS_UPDATE,
        LIMITS_DELETE,
        LATEST_WINNERS,
        ANONYMOUSREGISTER,
        ANONYMOUSSTATUS,
        ANONYMOUSUPGRADE,
        VALIDATE_EXTERNAL_SHOP_PURCHASE,
        PAYMENT_STATISTICS,
        TIME_BONUS_VALUES,
        TIME_BONUS_COLLECT,
        SHOP_BONUS_VALUES,
        SHOP_BONUS_COLLECT,
        JACKPOTS,
        DAILY_BONUS_VALUES,
        DAILY_BONUS_COLLECT,
        PLAYER_CUSTOM_DATA_SET,
        PLAYER_CUSTOM_DATA_GET,
        HEALTH_CHECK,
        GAME_SESSIONS_UNFINISHED_CLOSE_FUN,
        GAME_SESSIONS_UNFINISHED_FUN,
        GAMES_START_URLS,
        CLAIMABLE_BONUSES_VALUES,
        CLAIMABLE_BONUSES_CLAIM_BONUS,
        CLAIMABLE_BONUSES_CLAIM_BONUSES,
        CRM_BONUSES_SET,
        CRM_BONUSES_GET,
        JWT_AUTHENTICATION_TOKEN,
        XP_LEVEL_DETAILS,
        BOOSTERS,
        COINPACKS,
        TIMED_COINPACKS,
        VIP_LOGIN,
        VIP_STATUS,
        PERSONALSETTINGS_BIRTHDAY_GET,
        PERSONALSETTINGS_BIRTHDAY_SET,
        DPP,
        MP,
        CONSENT_GET,
        CONSENT_SET,
        GAMES_SETTINGS,
        RECOMMENDED_GAMES,
        PLAYER_PACKAGES,
        PLAYER_GAMES_PACKAGES,
        PLAYER_GAMES_PACKAGES_PACKAGE,
        PLAYER_GAMES_PACKAGES_PACKAGE_ACCEPT,
        PLAYER_GAMES_PACKAGES_PACKAGE_REJECT,
        PURCHASE,
        STAMP_CARD,
        PLAYERS_BOOSTERS,
        VIDEO_BONUSES,
        PLAYER_BALANCE_FUN,
        PLAYERS_ME_ACCOUNT_CLOSE
    };

    /**
     * This handler goes into every ApiRequest built by the four-argument execute; dispatch passes
     * null in its place.
     */
    public void setHandler(ApiHandler handler)
    {
        this.handler = handler;
    }

    /**
     * The cache is read once per execute call and handed to that call's ApiRequest, so replacing
     * it affects only requests built afterwards.
     */
    public void setCache(CacheStore cache)
    {
        this.cache = cache;
    }

    /**
     * Category name under which the shared logger is obtained.
     */
    public static final String NRGS_LOG_CATEGORY = "NRGS";
    /**
     * Static, so all client instances share one logger; its debugEnabled flag decides both whether
     * doExecute logs requests and the debug mode of locally answered calls in dispatch.
     */
    public static Logger2 logger =  Log2.getLogger(NRGS_LOG_CATEGORY);

    /**
     * Only stores the callback; within this class it is read back solely through getCallback.
     */
    public void setCallback(final Runnable onComplete)
    {
        this.onComplete = onComplete;
    }

    public Runnable getCallback()
    {
        return onComplete;
    }

    public Runnable onComplete;
    /**
     * Per-call canned responses that dispatch checks before the stub configs; being a Hashtable,
     * it accepts neither null keys nor null values.
     */
    public Hashtable<ApiCall, CallConfig> callbacks;
    /**
     * Maps each service region to a base URL; it stays null until putBaseUrl first runs, and
     * prepareRequest fails with status 1003 while it is null or lacks the needed region.
     */
    public Map<ServiceRegion, String> baseUrls;
    /**
     * Source of game, room, device alias and device details; login and registerMobile dereference
     * it directly, so it must be set before they run.
     */
    public DeviceInfo deviceInfo;

    /**
     * One bit per ApiCall ordinal; a set bit routes that call to dispatch instead of the network,
     * but only while authorized is true.
     */
    public BitSet enabledCalls;
    public ApiHandler handler;
    /**
     * Must stay null for sending to work, because execute throws NullPointerException as soon as
     * one is set.
     */
    public RequestGuard guard;
    public CacheStore cache;

    /**
     * Performs the actual send in doExecute; the client does not check it for null before use.
     */
    public RequestExecutor transport;

    /**
     * Credentials and device data remembered by the login, registration and upgrade methods;
     * updateTokens clears username, password and device alias on logout.
     */
    public AuthState session = new AuthState();
    /**
     * Current access, refresh and auto-login tokens, read at request time by applyAuthHeader and
     * the interceptor and replaced or cleared by updateTokens.
     */
    public Tokens tokens = new Tokens();
    /**
     * Master switch checked first by isEnabled: while false, every call goes to the network
     * regardless of enabledCalls. It is changed through setEnabled.
     */
    public boolean authorized = false;

    // Liefert einen Interceptor, der vor jeder Ausführung die aktuellen Tokens in den Request setzt.
    public final RequestInterceptor createInterceptor()
    {
        // The anonymous interceptor is bound to this client instance and reads tokens only when
        // intercept runs, so a token renewed after the request was built is still the one sent.
        return new RequestInterceptor()
        {
            // c and chain pass through to doExecute unchanged; only q is inspected and modified
            // here.
            @Override
            public ApiResponse intercept(
                String n,
                HttpRequest q,
                NetworkCallContext c,
                RequestChain chain)
            {
                // Without a request there is nothing to send, so status 1001 comes back before any
                // header work.
                if (q == null)
                {
                    return new ApiResponse(new ApiStatus(1001));
                }

                // Hole die Header des Requests.
                Vector header = q.getHeaders();
                // The header vector holds names and values alternately, as logRequest reads it, so
                // contains matches the header name. The header is only overwritten when the
                // request already carries it, never added.
                if (header != null && header.contains("X-nrgs-token"))
                {
                    // Setze den aktuellen AccessToken.
                    q.setHeader("X-nrgs-token", NrgsClient.this.tokens.accessToken);
                }

                // Setze ggf. die aktuellen Tokens in die API-spezifischen Requests.
                if (q instanceof BaseRequest)
                {
                    // Requests outside the BaseRequest hierarchy get no Authorization header here
                    // and go out with whatever headers they already have.
                    NrgsClient.this.applyAuthHeader((BaseRequest)q);
                }

                // Request ausführen
                return NrgsClient.this.doExecute(q, c, chain);
            }
        };
    }

    /**
     * Base URLs, enabled calls, handler, cache and callbacks all start unset; putBaseUrl must run
     * before any execute call can get past prepareRequest.
     */
    public NrgsClient(DeviceInfo deviceInfo, RequestExecutor client)
    {
        this.deviceInfo = deviceInfo;
        this.transport = client;
    }

    /**
     * Only flips the authorized flag read by isEnabled; enabledCalls still has to be filled for
     * any call to be answered locally.
     */
    public void setEnabled(boolean enabled)
    {
        this.authorized = enabled;
    }

    /**
     * Checks presence only: an expired token still counts here, and expiry is handled separately
     * in execute.
     */
    public boolean hasAccessToken()
    {
        return tokens.accessToken != null;
    }

    /**
     * True for any string with at least one character, including a whitespace-only string such as
     * " ".
     */
    public static boolean isNonEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Only responses with a status from 200 to 299 can change state, so an error reply never
     * replaces or wipes stored tokens.
     */
    public void updateTokens(HttpResponse response)
    {
        // ignore missing and non-2xx responses
        if (response == null)
        {
            return;
        }
        else if (response.getStatusCode() < 200 || response.getStatusCode() >= 300)
        {
            return;
        }
        else if (response instanceof TokenResponse)
        {
            TokenResponse data = (TokenResponse)response;
            // Each token is copied only when non-empty, so a reply carrying just a new access
            // token leaves the stored refresh and auto-login tokens in place.
            if (isNonEmpty(data.accessToken))
            {
                this.tokens.accessToken = data.accessToken;
            }

            if (isNonEmpty(data.refreshToken))
            {
                this.tokens.refreshToken = data.refreshToken;
            }

            if (isNonEmpty(data.autoLoginToken))
            {
                this.tokens.autoLoginToken = data.autoLoginToken;
            }
        }

        // clear tokens
        if (response instanceof LogoutRequest)
        {
            // Reached only for 2xx responses because of the early returns above. The session's
            // vip, clientDetails and deviceDetails are left as they are, while all three tokens
            // are set to null.
            this.session.username = null;
            this.session.password = null;
            this.session.deviceAlias = null;

            this.tokens.accessToken = null;
            this.tokens.refreshToken = null;
            this.tokens.autoLoginToken = null;
        }
    }

    /**
     * Picks the bearer token by request type and overwrites any Authorization header set earlier.
     * It runs in prepareRequest and again in the interceptor, so the second run picks up a token
     * changed in between.
     */
    public final void applyAuthHeader(BaseRequest q)
    {
        // Refresh requests authenticate with the refresh token instead of the possibly expired
        // access token.
        if (q instanceof RefreshRequest)
        {
            q.setHeader("Authorization", "Bearer " + tokens.refreshToken);
        }
        else if (q instanceof AutoLoginRequest)
        {
            // auto login is sent without an Authorization header
        }
        else
        {
            // With no access token stored the value becomes "Bearer null", because Java string
            // concatenation renders a null reference as that text.
            q.setHeader("Authorization", "Bearer " + tokens.accessToken);
        }
    }

    // getter / setter
    public Tokens getTokens() {
        // Returns the live object, not a copy, so changes made through it affect every later
        // request.
        return tokens;
    }

    /**
     * Also the live object, the same one the login and registration methods write into.
     */
    public AuthState getSession() {
        return session;
    }

    /**
     * Creates the map on first use; a second call for the same region replaces that region's URL.
     */
    public void putBaseUrl(ServiceRegion region, String url) {
        if (baseUrls == null) {
            baseUrls = new HashMap<ServiceRegion, String>();
        }

        baseUrls.put(region, url);
    }

    /**
     * All three conditions must hold. For example, with authorized true and only bit 1 set,
     * AUTH_LOGIN (ordinal 1) is answered locally while AUTH_RENEW (ordinal 2) goes to the network.
     */
    public boolean isEnabled(ApiCall apiCall) {
        return authorized && enabledCalls != null && enabledCalls.get(apiCall.ordinal());
    }

    /**
     * Expects getUrl to still return the bare service path, because the URL is overwritten with
     * the full address at the end. The first failing check returns: service, device info (1001),
     * game, room, base URL map, then the region's URL (1003 for all but device info). The request
     * is not modified until every check has passed.
     */
    public final ApiStatus prepareRequest(BaseRequest request)
    {
        // check service url
        String service = request.getUrl();
        if (service == null)
        {
            return new ApiStatus(1003);
        }

        // check device
        if (deviceInfo == null)
        {
            return new ApiStatus(1001);
        }

        // check game
        String game = deviceInfo.getGame();
        if (game == null)
        {
            return new ApiStatus(1003);
        }

        // check room
        String room = deviceInfo.getRoom();
        if (room == null)
        {
            return new ApiStatus(1003);
        }

        // check base urls
        if (baseUrls == null)
        {
            return new ApiStatus(1003);
        }

        // fetch server url by region (default -> nrgs) and...
        ServiceRegion region = request.getServiceRegion();
        // A request without its own region falls back to the nrgs entry of baseUrls.
        if (region == null)
        {
            region = ServiceRegion.nrgs;
        }

        String gameUrl = baseUrls.get(region);
        if (gameUrl == null)
        {
            return new ApiStatus(1003);
        }

        // ... append game unless the request omits it
        if (!request.omitsGamePath())
        {
            // Example: base "B", game "g", room "r" and service "s" give "B/g/r/api/s"; omitting
            // the game path gives "B/r/api/s", and omitting both gives "B/api/s".
            gameUrl = gameUrl + "/" + game;
        }

        // append room unless the request omits it
        if (!request.omitsRoomPath())
        {
            gameUrl += "/" + room;
        }

        // finally, build complete service address
        request.setUrl(String.format("%s/api/%s", gameUrl, service));

        // inject device information
        request.setHeader("x-nrgs-devicealias", deviceInfo.getDeviceAlias());
        // Device alias and details are attached to every prepared request, including the login and
        // registration calls themselves.
        request.setHeader("x-nrgs-devicedetails", deviceInfo.getDeviceDetails());

        // inject necessary token
        this.applyAuthHeader(request);

        // A default ApiStatus is the one whose isOk lets execute continue.
        return new ApiStatus();
    }

    /**
     * Reads claims from the stored access token without verifying its signature. Returns null when
     * there is no token, when no second dot-separated segment exists, or when the parsed JSON is
     * not a Hashtable.
     */
    public final JwtClaims parseTokenClaims()
    {
        if (tokens.accessToken == null)
        {
            return null;
        }

        // access token is a JWT, we try to extract
        // the claims part and base64 decode the JSON string
        String[] parts = tokens.accessToken.split("\\.");

        // part 0 contains the JSON algorithm description
        // we're interested in part 1, which contains the claims
        // we just basically understand the algorithm and
        // assume tokens are valid. nothing else.
        String claimsBase64 = parts.length > 1 ? parts[1] : null;

        // convert the base64url alphabet to standard base64
        if (claimsBase64 != null)
        {
            // JWT segments use the URL-safe base64 alphabet, so '-' and '_' are mapped back to '+'
            // and '/' before standard decoding.
            claimsBase64 = claimsBase64.replace("-", "+");
            claimsBase64 = claimsBase64.replace("_", "/");
        }

        // safety null check.
        if (claimsBase64 != null)
        {
            // Example: for a token "h.p.s" only "p" is decoded; the header "h" and signature "s"
            // are ignored. new String(byte[]) uses the platform default charset.
            String claimsJson = new String(Base64.decode(claimsBase64));
            Object obj = Json.parse(claimsJson);
            // Only a JSON object gives claims; arrays or scalar values fall through to the null
            // return.
            if (obj instanceof Hashtable)
            {
                // wrap for easier access
                return new JwtClaims((Hashtable)obj);
            }
        }

        return null;
    }

    /**
     * Shared send step for execute and the interceptor; without a call context it returns status
     * 1004 and sends nothing. Any reply, including an HTTP error, is wrapped with an OK ApiStatus,
     * so that status does not reflect HTTP failures.
     */
    public final ApiResponse doExecute(HttpRequest q, NetworkCallContext c, RequestChain chain)
    {
        // only execute with a call context
        if (c != null)
        {
            // log request
            if (logger.debugEnabled)
            {
                // Logging runs before the context is notified and the request is sent, so the
                // logged URL and headers are the final ones.
                logRequest(q);
            }

            // notify the context before sending
            c.begin();

            // get the response
            RawResponse response = transport.send(q, chain);

            // wrap the response
            return new ApiResponse(new ApiStatus(), response);
        }

        // no call context
        return new ApiResponse(new ApiStatus(1004));
    }

    /**
     * Full send path for a new request: prepare it, build an ApiRequest that serves as both call
     * context and chain, then either renew the token or send. Preparation failures are returned
     * directly and never reach the success or error listener.
     */
    public final ApiResponse execute(final BaseRequest req, ResponseParser parser, SuccessListener success, ErrorListener error)
    {
        // build the services url
        ApiStatus prepareStatus = prepareRequest(req);
        if (!prepareStatus.isOk())
        {
            return new ApiResponse(prepareStatus);
        }

        // request guards are not supported
        if (guard != null)
        {
            // Any configured guard aborts here, after prepareRequest has already rewritten the
            // request's URL.
            throw new NullPointerException();
        }

        CacheStore cache = this.cache;

        // Each ApiRequest gets its own interceptor, which reapplies the current tokens whenever
        // the request goes out.
        final ApiRequest call = new ApiRequest(success, req, parser, handler, createInterceptor(), cache, error, this);
        // Binds the new call to this client before it can be used for renewal or sending.
        call.setClient(this);

        // the access token may already be expired
        JwtClaims token = this.parseTokenClaims();
        // With no parseable token there is no expiry check, so anonymous or first requests go
        // straight to the network.
        if (token != null)
        {
            Date date = new Date();
            // Example: getTime() of 10,500 ms gives 10 s, minus one is 9; an exp of 8 triggers
            // renewal, while an exp of 9 does not.
            long now = (date.getTime() / 1000) - 1; // time in seconds since 1970, reduced by 1 second

            // get claim
            long exp = token.getLong("exp", Long.MAX_VALUE);
            // A token without an exp claim defaults to Long.MAX_VALUE and is therefore never
            // treated as expired.
            if (exp < now)
            {
                // On expiry this method returns whatever renewToken returns, and doExecute is not
                // reached from here.
                return call.renewToken();
            }
        }

        // finally, call the raw execute method of the api
        return doExecute(req, call, call);
    }

    /**
     * Sends with an existing ApiRequest; unlike the four-argument overload it skips both the guard
     * check and the expiry check, so it never starts a renewal itself.
     */
    public ApiResponse execute(BaseRequest req, ApiRequest call)
    {
        // build the services url
        ApiStatus prepareStatus = prepareRequest(req);
        if (!prepareStatus.isOk())
        {
            return new ApiResponse(prepareStatus);
        }

        // Rebinds the call to this client, then passes it as both context and chain, as the other
        // overload does.
        call.setClient(this);
        return doExecute(req, call, call);
    }

    /**
     * Writes method, URL, headers and body to Log2; doExecute calls it only while debug logging is
     * enabled.
     */
    public final void logRequest(HttpRequest q)
    {
        Log2.log("\n=== NRGS API Call ==================================================================================");
        Log2.log(String.format("%s Request: => %s", q.getMethod(), q.getUrl()));

        Vector h = q.getHeaders();
        if (h != null)
        {
            Log2.log("Header:");

            // Steps by two over the flat name/value vector, so names and values are expected in
            // pairs.
            for (int i=0;i<h.size();i+=2)
            {
                Object name = h.get(i);
                Object value = h.get(i+1);

                // never print credentials
                if ("Authorization".equalsIgnoreCase(String.valueOf(name)) || "X-nrgs-token".equalsIgnoreCase(String.valueOf(name)))
                {
                    // Names are compared case-insensitively, so "authorization" or "x-nrgs-token"
                    // are masked as well.
                    value = "***";
                }

                Log2.log(String.format("    %s = %s", name, value));
            }
        }

        // A request without a body logs no Content section at all.
        String payload = q.getBody();
        if (payload != null)
        {
            // Bodies over 2000 characters are cut: a 2500-character body logs only its first 2000
            // characters, with no marker.
            if (payload.length() > 2000)
            {
                Log2.log("Content:\n" + payload.substring(0, 2000));
            }
            else
            {
                Log2.log("Content:\n" + payload);
            }
        }

        Log2.log("");
    }

    /**
     * Answers a call locally. Configured callbacks take precedence over ApiCallConfigs stubs, and
     * data is passed only to the stub lookup. An OK ApiResponse is returned in every case, even
     * when no config exists and no listener runs.
     */
    public ApiResponse dispatch(ApiCall apiCall, final ResponseParser parser, SuccessListener successListener, ErrorListener errorListener, final Object data) {
        // check configured responses first
        CallConfig config = null;
        if (callbacks != null) {
            config = callbacks.get(apiCall);
        }

        // fallback to local stub config
        if (config == null) {
            config = ApiCallConfigs.getStub(apiCall, data);
        }

        // has callback config?
        if (config != null) {
            // The call has no request, handler, interceptor or cache, so only the parser and the
            // listeners given here take part in the response.
            ApiRequest call = new ApiRequest(successListener, null, parser, null, null, null, errorListener, this);
            // The debug flag of the shared logger is copied at this moment; later changes do not
            // affect this call.
            call.setDebug(logger.debugEnabled);

            // execute api callback
            call.respond(config.statusCode, config.headers, config.body);
        }
        return new ApiResponse(new ApiStatus());
    }

    /**
     * Credentials and the VIP flag are written to session before sending, so they stay there even
     * if the login fails.
     */
    public ApiResponse login(
            final String username,
            final String password,
            final boolean isVip,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.AUTH_LOGIN;
        if (isEnabled(entry))
        {
            return dispatch(entry, LoginResponseParsers.PARSER, success, error, null);
        }

        // deviceInfo is dereferenced here, before prepareRequest's null check, so it must be set
        // before login is called.
        String cid = deviceInfo.getDeviceAlias();
        String cdetails = deviceInfo.getDeviceDetails();

        // keep request data
        AuthState auth = session;
        auth.username = username;
        auth.password = password;
        auth.vip = isVip;
        auth.deviceAlias = cid;
        auth.deviceDetails = cdetails;

        LoginRequest request = new LoginRequest(username, password, cid, cdetails, isVip);

        return execute(request, LoginResponseParsers.PARSER, success, error);
    }

    /**
     * Only the client details are kept in session; cid goes into the request alone.
     */
    public ApiResponse anonymousRegister(
            final String cid,
            final String cdetails,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.ANONYMOUSREGISTER;
        if (isEnabled(entry))
        {
            return dispatch(entry, AnonymousRegisterResponseParsers.PARSER, success, error, null);
        }

        AuthState auth = session;
        auth.clientDetails = cdetails;

        AnonymousRegisterRequest request = new AnonymousRegisterRequest(cid, cdetails);
        return execute(request, AnonymousRegisterResponseParsers.PARSER, success, error);
    }

    /**
     * Anonymous login uses just an alias, with no password stored.
     */
    public ApiResponse anonymousLogin(
            final String anonymousAlias,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.AUTH_ANONYMOUS_LOGIN;
        if (isEnabled(entry))
        {
            return dispatch(entry, AnonymousLoginResponseParsers.PARSER, success, error, null);
        }

        AuthState auth = session;
        // The alias replaces any device alias stored earlier by login or registerMobile.
        auth.deviceAlias = anonymousAlias;

        AnonymousLoginRequest request = new AnonymousLoginRequest(anonymousAlias);
        return execute(request, AnonymousLoginResponseParsers.PARSER, success, error);

    }

    public ApiResponse autoLogin(
            String dummyArgument,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.AUTH_AUTOLOGIN;
        if (isEnabled(entry))
        {
            return dispatch(entry, AutoLoginResponseParsers.PARSER, success, error, null);
        }

        // fall back to the stored auto login token
        if (dummyArgument == null)
        {
            // A null argument falls back to the stored auto-login token, which is itself null if
            // updateTokens never received one.
            dummyArgument = tokens.autoLoginToken;
        }

        // applyAuthHeader leaves auto-login requests without an Authorization header, so the token
        // inside the request is its only credential.
        AutoLoginRequest request = new AutoLoginRequest(dummyArgument);
        return execute(request, AutoLoginResponseParsers.PARSER, success, error);
    }

    public ApiResponse upgrade(
            final AnonymousUpgradeRequest.Builder data,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.ANONYMOUSUPGRADE;
        if (isEnabled(entry))
        {
            return dispatch(entry, AnonymousUpgradeResponseParsers.PARSER, success, error, null);
        }

        AuthState auth = session;
        // The upgrade credentials are stored before sending, exactly as login does.
        auth.username = data.getUsername();
        auth.password = data.getPassword();
        auth.clientDetails = data.getClientDetails();

        // The builder gets the access token current at build time, and prepareRequest still sets
        // the Authorization header afterwards.
        return execute(data.withAccessToken(tokens.accessToken).build(), AnonymousUpgradeResponseParsers.PARSER, success, error);
    }

    public ApiResponse logout(
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.AUTH_LOGOUT;
        if (isEnabled(entry))
        {
            return dispatch(entry, LogoutRequest.PARSER, success, error, null);
        }

        // Stored tokens stay in place until updateTokens processes a successful logout response.
        LogoutRequestImpl request = new LogoutRequestImpl(tokens.accessToken);
        return execute(request, LogoutRequest.PARSER, success, error);
    }

    public ApiResponse registerMobile(
            final RegisterMobileRequest.Builder data,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.REGISTERMOBILE;
        if (isEnabled(entry))
        {
            return dispatch(entry, RegisterMobileResponseParsers.PARSER, success, error, null);
        }

        // setze username, password, details, devicealias und devicedetails
        AuthState auth = session;
        // Besides the credentials, the current device alias and details are copied from
        // deviceInfo, so deviceInfo must be set before this call.
        auth.username = data.getUsername();
        auth.password = data.getPassword();
        auth.clientDetails = data.getClientDetails();
        auth.deviceAlias = deviceInfo.getDeviceAlias();
        auth.deviceDetails = deviceInfo.getDeviceDetails();

        return execute(data.build(), RegisterMobileResponseParsers.PARSER, success, error);
    }

    public ApiResponse getGamesStartUrls(final List<Integer> gameIds, final GameStartPlatform platform, final GameStartMode mode, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.GAMES_START_URLS;
        if (isEnabled(entry))
        {
            return dispatch(entry, GamesStartUrlsResponseParsers.PARSER, success, error, null);
        }

        // Game ids, platform and mode go to the request unchanged; on the local path none of them
        // reach dispatch.
        GamesStartUrlsRequest request = new GamesStartUrlsRequest(gameIds, platform, mode);
        return execute(request, GamesStartUrlsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getGamesSettings(final int gameId, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.GAMES_SETTINGS;
        if (isEnabled(entry))
        {
            return dispatch(entry, GamesSettingsResponseParsers.PARSER, success, error, null);
        }

        // Like most call methods, the request takes the access token as read now; the
        // Authorization header is set again later from the tokens current at send time.
        GamesSettingsRequest request = new GamesSettingsRequest(gameId, tokens.accessToken);
        return execute(request, GamesSettingsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getStampCard(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.STAMP_CARD;
        if (isEnabled(entry))
        {
            return dispatch(entry, StampCardResponseParsers.PARSER, success, error, null);
        }

        StampCardRequest request = new StampCardRequest(tokens.accessToken);
        return execute(request, StampCardResponseParsers.PARSER, success, error);
    }

    public ApiResponse resetPassword(
            final String emailOrNickname,
            final SuccessListener success,
            final ErrorListener error)
    {
        ApiCall entry = ApiCall.INIT_RESET_PASSWORD;
        if (isEnabled(entry))
        {
            return dispatch(entry, ResetPasswordResponseParsers.PARSER, success, error, null);
        }

        ResetPasswordRequest request = new ResetPasswordRequest(emailOrNickname);
        return execute(request, ResetPasswordResponseParsers.PARSER, success, error);
    }

    public ApiResponse changePassword(final String currentPassword, final String newPassword, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.CHANGEPASSWORD;
        if (isEnabled(entry)) {
            return dispatch(entry, ChangePasswordResponseParsers.PARSER, success, error, null);
        }

        ChangePasswordRequest r = new ChangePasswordRequest(currentPassword, newPassword, tokens.accessToken);
        return execute(r, ChangePasswordResponseParsers.PARSER, success, error);
    }

    public ApiResponse checkNicknameAvailable(final String nickname, final int suffix, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.NICKNAMEAVAILABLE;
        if (isEnabled(entry)) {
            // Parameter für die lokale Stub-Konfiguration
            return dispatch(entry, NicknameResponseParsers.PARSER, success, error, new Vector<String>() {{
                // The stub data is the nickname followed by the suffix as text; nickname "max"
                // with suffix 3 gives ["max", "3"].
                add(nickname);
                add(String.valueOf(suffix));
            }});
        }

        NicknameAvailableRequest r = new NicknameAvailableRequest(nickname, suffix);
        return execute(r, NicknameResponseParsers.PARSER, success, error);
    }

    // User

    public ApiResponse getUserState(final SuccessListener success, final ErrorListener error) {
        // Same two-way pattern as the other call methods: a local answer via dispatch when
        // isEnabled allows it, otherwise a network request.
        ApiCall entry = ApiCall.USERSTATE;
        if (isEnabled(entry)) {
            return dispatch(entry, UserResponseParsers.PARSER, success, error, null);
        }

        UserStateRequest r = new UserStateRequest(tokens.accessToken);
        return execute(r, UserResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPersonalSettings(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PERSONALSETTINGS_GET;
        if (isEnabled(entry)) {
            return dispatch(entry, PersonalSettingsResponseParsers.PARSER, success, error, null);
        }

        PersonalSettingsGetRequest r = new PersonalSettingsGetRequest(tokens.accessToken);
        return execute(r, PersonalSettingsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getChangeEmail(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.CHANGE_EMAIL_GET;
        if (isEnabled(entry)) {
            return dispatch(entry, ChangeEmailGetResponseParsers.PARSER, success, error, null);
        }

        ChangeEmailGetRequest r = new ChangeEmailGetRequest(tokens.accessToken);
        return execute(r, ChangeEmailGetResponseParsers.PARSER, success, error);
    }

    public ApiResponse getMarketingSettings(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.MARKETING_SETTINGS_GET;
        if (isEnabled(entry)) {
            return dispatch(entry, MarketingSettingsGetResponseParsers.PARSER, success, error, null);
        }

        MarketingSettingsGetRequest r = new MarketingSettingsGetRequest(tokens.accessToken);
        return execute(r, MarketingSettingsGetResponseParsers.PARSER, success, error);
    }

    public ApiResponse getNotifications(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.NOTIFICATIONS_GET;
        if (isEnabled(entry)) {
            return dispatch(entry, NotificationsGetResponseParsers.PARSER, success, error, null);
        }

        NotificationsGetRequest r = new NotificationsGetRequest(tokens.accessToken);
        return execute(r, NotificationsGetResponseParsers.PARSER, success, error);
    }

    public ApiResponse setNotifications(int id, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.NOTIFICATIONS_SET;
        if (isEnabled(entry)) {
            return dispatch(entry, NotificationsSetResponseParsers.PARSER, success, error, null);
        }

        // The id is given to the request only; the local path sends no data to dispatch.
        NotificationsSetRequest r = new NotificationsSetRequest(id, tokens.accessToken);
        return execute(r, NotificationsSetResponseParsers.PARSER, success, error);
    }

    public ApiResponse getSecurityQuestions(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.SECURITY_QUESTIONS;
        if (isEnabled(entry)) {
            return dispatch(entry, SecurityQuestionsResponseParsers.PARSER, success, error, null);
        }

        SecurityQuestionsRequest r = new SecurityQuestionsRequest(tokens.accessToken);
        return execute(r, SecurityQuestionsResponseParsers.PARSER, success, error);
    }

    public ApiResponse updateSecurityQuestion(String currentPassword, String questionId, String answer, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.SECURITY_QUESTION_UPDATE;
        if (isEnabled(entry)) {
            return dispatch(entry, SecurityQuestionUpdateResponseParsers.PARSER, success, error, null);
        }

        SecurityQuestionUpdateRequest r = new SecurityQuestionUpdateRequest(currentPassword, questionId, answer, tokens.accessToken);
        return execute(r, SecurityQuestionUpdateResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPaymentStatistics(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PAYMENT_STATISTICS;
        if (isEnabled(entry)) {
            return dispatch(entry, PaymentStatisticsResponseParsers.PARSER, success, error, null);
        }

        PaymentStatisticsRequest r = new PaymentStatisticsRequest(tokens.accessToken);
        return execute(r, PaymentStatisticsResponseParsers.PARSER, success, error);
    }

    public ApiResponse confirmEmail(String token, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.CONFIRM_EMAIL;
        if (isEnabled(entry)) {
            return dispatch(entry, ConfirmEmailResponseParsers.PARSER, success, error, null);
        }

        ConfirmEmailRequest r = new ConfirmEmailRequest(token);
        return execute(r, ConfirmEmailResponseParsers.PARSER, success, error);
    }

    public ApiResponse closeAccount(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PLAYERS_ME_ACCOUNT_CLOSE;
        if (isEnabled(entry)) {
            return dispatch(entry, AccountCloseResponseParsers.PARSER, success, error, null);
        }

        // No token argument is passed; the Authorization header from prepareRequest is the only
        // credential.
        AccountCloseRequest r = new AccountCloseRequest();
        return execute(r, AccountCloseResponseParsers.PARSER, success, error);
    }

    public ApiResponse getFunTransactions(String period, int limit, FunTransactionFilter[] filters, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.TRANSACTIONSFUN;
        if (isEnabled(entry)) {
            return dispatch(entry, FunTransactionsResponseParsers.PARSER, success, error, null);
        }

        // Period, limit and filters go to the request unchanged; an empty filter array is passed
        // through as is.
        FunTransactionsRequest r = new FunTransactionsRequest(tokens.accessToken, period, limit, filters);
        return execute(r, FunTransactionsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPurchaseTransactions(String period, int limit, PurchaseTransactionFilter[] filters, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.TRANSACTIONS_PURCHASES;
        if (isEnabled(entry)) {
            return dispatch(entry, PurchaseTransactionsResponseParsers.PARSER, success, error, null);
        }

        PurchaseTransactionsRequest r = new PurchaseTransactionsRequest(tokens.accessToken, period, limit, filters);
        return execute(r, PurchaseTransactionsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPlayerPackages(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PLAYER_PACKAGES;
        if (isEnabled(entry)) {
            return dispatch(entry, PlayerPackagesResponseParsers.PARSER, success, error, null);
        }

        // Built without a token argument, relying on the Authorization header that prepareRequest
        // adds.
        PlayerPackagesRequest r = new PlayerPackagesRequest();
        return execute(r, PlayerPackagesResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPlayerGamesPackages(int stakeIndex, String currency, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PLAYER_GAMES_PACKAGES;
        if (isEnabled(entry)) {
            return dispatch(entry, PlayerGamesPackagesResponseParsers.PARSER, success, error, null);
        }

        PlayerGamesPackagesRequest r = new PlayerGamesPackagesRequest(stakeIndex, currency);
        return execute(r, PlayerGamesPackagesResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPlayerGamesPackage(int gameId, long packageId, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PLAYER_GAMES_PACKAGES_PACKAGE;
        if (isEnabled(entry)) {
            return dispatch(entry, PlayerGamesPackageResponseParsers.PARSER, success, error, null);
        }

        PlayerGamesPackageRequest r = new PlayerGamesPackageRequest(gameId, packageId);
        return execute(r, PlayerGamesPackageResponseParsers.PARSER, success, error);
    }

    public ApiResponse acceptPlayerGamesPackage(int gameId, long packageId, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PLAYER_GAMES_PACKAGES_PACKAGE_ACCEPT;
        if (isEnabled(entry)) {
            return dispatch(entry, PlayerGamesPackageAcceptResponseParsers.PARSER, success, error, null);
        }

        PlayerGamesPackageAcceptRequest r = new PlayerGamesPackageAcceptRequest(gameId, packageId);
        return execute(r, PlayerGamesPackageAcceptResponseParsers.PARSER, success, error);
    }

    public ApiResponse rejectPlayerGamesPackage(int gameId, long packageId, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PLAYER_GAMES_PACKAGES_PACKAGE_REJECT;
        if (isEnabled(entry)) {
            return dispatch(entry, PlayerGamesPackageRejectResponseParsers.PARSER, success, error, null);
        }

        PlayerGamesPackageRejectRequest r = new PlayerGamesPackageRejectRequest(gameId, packageId);
        return execute(r, PlayerGamesPackageRejectResponseParsers.PARSER, success, error);
    }

    public ApiResponse purchase(String xsolla, Integer coinpackId, Integer currentStakeIndex, ExternalShopPurchase shopPurchase, String currency, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.PURCHASE;
        if (isEnabled(entry)) {
            return dispatch(entry, PurchaseResponseParsers.PARSER, success, error, null);
        }

        // All purchase details go to the request unchanged, together with the access token stored
        // when this method runs.
        PurchaseRequest r = new PurchaseRequest(xsolla, coinpackId, currentStakeIndex, shopPurchase, currency, tokens.accessToken);
        return execute(r, PurchaseResponseParsers.PARSER, success, error);
    }

    public ApiResponse collectTimeBonus(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.TIME_BONUS_COLLECT;
        if (isEnabled(entry))
        {
            return dispatch(entry, TimeBonusResponseParsers.PARSER, success, error, null);
        }

        TimeBonusCollectRequest request = new TimeBonusCollectRequest(tokens.accessToken);
        return execute(request, TimeBonusResponseParsers.PARSER, success, error);
    }

    public ApiResponse getTimeBonusValues(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.TIME_BONUS_VALUES;
        if (isEnabled(entry))
        {
            return dispatch(entry, TimeBonusValuesResponseParsers.PARSER, success, error, null);
        }

        TimeBonusValuesRequest request = new TimeBonusValuesRequest(tokens.accessToken);
        return execute(request, TimeBonusValuesResponseParsers.PARSER, success, error);
    }

    public ApiResponse collectDailyBonus(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.DAILY_BONUS_COLLECT;
        if (isEnabled(entry))
        {
            return dispatch(entry, DailyBonusCollectResponseParsers.PARSER, success, error, null);
        }

        DailyBonusCollectRequest request = new DailyBonusCollectRequest(tokens.accessToken);
        return execute(request, DailyBonusCollectResponseParsers.PARSER, success, error);
    }

    public ApiResponse getDailyBonusValues(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.DAILY_BONUS_VALUES;
        if (isEnabled(entry))
        {
            return dispatch(entry, DailyBonusValuesResponseParsers.PARSER, success, error, null);
        }

        DailyBonusValuesRequest request = new DailyBonusValuesRequest(tokens.accessToken);
        return execute(request, DailyBonusValuesResponseParsers.PARSER, success, error);
    }

    // jackpots
    public ApiResponse getJackpots(final Integer filter, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.JACKPOTS;
        if (isEnabled(entry))
        {
            return dispatch(entry, JackpotsResponseParsers.PARSER, success, error, null);
        }

        // The filter may be null, since it is an Integer and is passed on without a check.
        JackpotsRequest request = new JackpotsRequest(filter);
        return execute(request, JackpotsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getUnfinishedGameSessions(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.GAME_SESSIONS_UNFINISHED_FUN;
        if (isEnabled(entry))
        {
            return dispatch(entry, UnfinishedGameSessionsResponseParsers.PARSER, success, error, null);
        }

        UnfinishedGameSessionsRequest request = new UnfinishedGameSessionsRequest(tokens.accessToken);
        return execute(request, UnfinishedGameSessionsResponseParsers.PARSER, success, error);
    }

    /**
     * The session id is used only on the network path; dispatch gets null data, so a stub cannot
     * see which session was meant.
     */
    public ApiResponse closeUnfinishedGameSession(final long id, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.GAME_SESSIONS_UNFINISHED_CLOSE_FUN;
        if (isEnabled(entry))
        {
            return dispatch(entry, UnfinishedGameSessionCloseResponseParsers.PARSER, success, error, null);
        }

        UnfinishedGameSessionCloseRequest request = new UnfinishedGameSessionCloseRequest(id, tokens.accessToken);
        return execute(request, UnfinishedGameSessionCloseResponseParsers.PARSER, success, error);
    }

    public ApiResponse getLastPlayedGames(final int gameType, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.LAST_PLAYED_GAMES;
        if (isEnabled(entry))
        {
            return dispatch(entry, LastPlayedGamesResponseParsers.PARSER, success, error, null);
        }

        LastPlayedGamesRequest request = new LastPlayedGamesRequest(gameType, tokens.accessToken);
        return execute(request, LastPlayedGamesResponseParsers.PARSER, success, error);
    }

    public ApiResponse getRecommendedGames(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.RECOMMENDED_GAMES;
        if (isEnabled(entry))
        {
            return dispatch(entry, RecommendedResponseParsers.PARSER, success, error, null);
        }

        RecommendedGamesRequest request = new RecommendedGamesRequest(tokens.accessToken);
        return execute(request, RecommendedResponseParsers.PARSER, success, error);
    }

    public ApiResponse getFavouriteGames(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.FAVOURITE_GAMES_GET;
        if (isEnabled(entry))
        {
            return dispatch(entry, FavouriteGamesResponseParsers.PARSER, success, error, null);
        }

        FavouriteGamesGetRequest request = new FavouriteGamesGetRequest(tokens.accessToken);
        return execute(request, FavouriteGamesResponseParsers.PARSER, success, error);
    }

    public ApiResponse setFavouriteGame(final int id, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.FAVOURITE_GAMES_SET;
        if (isEnabled(entry))
        {
            return dispatch(entry, FavouriteGameSetResponseParsers.PARSER, success, error, null);
        }

        FavouriteGameSetRequest request = new FavouriteGameSetRequest(id, tokens.accessToken);
        return execute(request, FavouriteGameSetResponseParsers.PARSER, success, error);
    }

    public ApiResponse deleteFavouriteGame(final int id, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.FAVOURITE_GAMES_DELETE;
        if (isEnabled(entry))
        {
            return dispatch(entry, FavouriteGameDeleteResponseParsers.PARSER, success, error, null);
        }

        FavouriteGameDeleteRequest request = new FavouriteGameDeleteRequest(id, tokens.accessToken);
        return execute(request, FavouriteGameDeleteResponseParsers.PARSER, success, error);
    }

    public ApiResponse vipLogin(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.VIP_LOGIN;
        if (isEnabled(entry))
        {
            return dispatch(entry, VipLoginResponseParsers.PARSER, success, error, null);
        }

        // No token argument here either; authentication relies on the header set in
        // prepareRequest.
        VipLoginRequest request = new VipLoginRequest();
        return execute(request, VipLoginResponseParsers.PARSER, success, error);
    }

    public ApiResponse getVipStatus(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.VIP_STATUS;
        if (isEnabled(entry))
        {
            return dispatch(entry, GeneralResponseParsers.PARSER, success, error, null);
        }

        // The general parser is used on both the local and the network path of this call.
        VipStatusRequest request = new VipStatusRequest();
        return execute(request, GeneralResponseParsers.PARSER, success, error);
    }

    public ApiResponse getTimedCoinpacks(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.TIMED_COINPACKS;
        if (isEnabled(entry))
        {
            return dispatch(entry, TimedCoinpacksResponseParsers.PARSER, success, error, null);
        }

        TimedCoinpacksRequest request = new TimedCoinpacksRequest(tokens.accessToken);
        return execute(request, TimedCoinpacksResponseParsers.PARSER, success, error);
    }

    public ApiResponse getCoinpacks(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.COINPACKS;
        if (isEnabled(entry))
        {
            return dispatch(entry, CoinpacksResponseParsers.PARSER, success, error, null);
        }

        CoinpacksRequest request = new CoinpacksRequest(tokens.accessToken);
        return execute(request, CoinpacksResponseParsers.PARSER, success, error);
    }

    public ApiResponse getBoosters(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.BOOSTERS;
        if (isEnabled(entry))
        {
            return dispatch(entry, BoostersResponseParsers.PARSER, success, error, null);
        }

        BoostersRequest request = new BoostersRequest(tokens.accessToken);
        return execute(request, BoostersResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPlayersBoosters(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.PLAYERS_BOOSTERS;
        if (isEnabled(entry))
        {
            return dispatch(entry, PlayersBoostersResponseParsers.PARSER, success, error, null);
        }

        PlayersBoostersRequest request = new PlayersBoostersRequest(tokens.accessToken);
        return execute(request, PlayersBoostersResponseParsers.PARSER, success, error);
    }

    public ApiResponse getVideoBonuses(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.VIDEO_BONUSES;
        if (isEnabled(entry))
        {
            return dispatch(entry, VideoBonusesResponseParsers.PARSER, success, error, null);
        }

        VideoBonusesRequest request = new VideoBonusesRequest(tokens.accessToken);
        return execute(request, VideoBonusesResponseParsers.PARSER, success, error);
    }

    public ApiResponse validateExternalShopPurchase(ExternalShopPurchase shopPurchase, String shop, String shopId, Long extRefId, Integer coinpackId, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.VALIDATE_EXTERNAL_SHOP_PURCHASE;
        if (isEnabled(entry))
        {
            return dispatch(entry, ExternalShopPurchaseResponseParsers.PARSER, success, error, null);
        }

        ExternalShopPurchaseRequest request = new ExternalShopPurchaseRequest(shopPurchase, shop, shopId, extRefId, coinpackId, tokens.accessToken);
        return execute(request, ExternalShopPurchaseResponseParsers.PARSER, success, error);
    }

    public ApiResponse getXpLevelDetails(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.XP_LEVEL_DETAILS;
        if (isEnabled(entry))
        {
            return dispatch(entry, XpLevelDetailsResponseParsers.PARSER, success, error, null);
        }

        XpLevelDetailsRequest request = new XpLevelDetailsRequest(tokens.accessToken);
        return execute(request, XpLevelDetailsResponseParsers.PARSER, success, error);
    }

    public ApiResponse getPlayerBalance(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.PLAYER_BALANCE_FUN;
        if (isEnabled(entry))
        {
            return dispatch(entry, PlayerBalanceResponseParsers.PARSER, success, error, null);
        }

        PlayerBalanceRequest request = new PlayerBalanceRequest(tokens.accessToken);
        return execute(request, PlayerBalanceResponseParsers.PARSER, success, error);
    }

    public ApiResponse getGeoIp(final String mode, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.GEOIP;
        if (isEnabled(entry))
        {
            return dispatch(entry, GeoIpResponseParsers.PARSER, success, error, null);
        }

        // The version argument is fixed at "v2", so callers can only choose the mode.
        GeoIpRequest request = new GeoIpRequest(mode, "v2");
        return execute(request, GeoIpResponseParsers.PARSER, success, error);
    }

    public ApiResponse getConsent(final ConsentType consent, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CONSENT_GET;
        if (isEnabled(entry))
        {
            return dispatch(entry, ConsentGetResponseParsers.PARSER, success, error, null);
        }

        ConsentGetRequest request = new ConsentGetRequest(consent, tokens.accessToken);
        return execute(request, ConsentGetResponseParsers.PARSER, success, error);
    }

    public ApiResponse setConsent(final ConsentType consent, final boolean mailRequested, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CONSENT_SET;
        if (isEnabled(entry))
        {
            return dispatch(entry, ConsentSetResponseParsers.PARSER, success, error, null);
        }

        ConsentSetRequest request = new ConsentSetRequest(consent, mailRequested, tokens.accessToken);
        return execute(request, ConsentSetResponseParsers.PARSER, success, error);
    }

    public ApiResponse getShopBonusValues(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.SHOP_BONUS_VALUES;
        if (isEnabled(entry))
        {
            return dispatch(entry, ShopBonusValuesResponseParsers.PARSER, success, error, null);
        }

        ShopBonusValuesRequest request = new ShopBonusValuesRequest(tokens.accessToken);
        return execute(request, ShopBonusValuesResponseParsers.PARSER, success, error);
    }

    public ApiResponse collectShopBonus(final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.SHOP_BONUS_COLLECT;
        if (isEnabled(entry))
        {
            return dispatch(entry, ShopBonusCollectResponseParsers.PARSER, success, error, null);
        }

        ShopBonusCollectRequest request = new ShopBonusCollectRequest(tokens.accessToken);
        return execute(request, ShopBonusCollectResponseParsers.PARSER, success, error);
    }

    public ApiResponse getClaimableBonusValues(final ClaimableBonus.Type bonus, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CLAIMABLE_BONUSES_VALUES;
        if (isEnabled(entry))
        {
            return dispatch(entry, ClaimableBonusValuesResponseParsers.PARSER, success, error, null);
        }

        // The bonus type selects what the request asks for; the local path ignores it.
        ClaimableBonusValuesRequest request = new ClaimableBonusValuesRequest(bonus, tokens.accessToken);
        return execute(request, ClaimableBonusValuesResponseParsers.PARSER, success, error);
    }

    public ApiResponse claimBonus(final int availableBonusId, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CLAIMABLE_BONUSES_CLAIM_BONUS;
        if (isEnabled(entry))
        {
            return dispatch(entry, ClaimBonusResponseParsers.PARSER, success, error, null);
        }

        ClaimBonusRequest request = new ClaimBonusRequest(availableBonusId, tokens.accessToken);
        return execute(request, ClaimBonusResponseParsers.PARSER, success, error);
    }

    public ApiResponse claimBonuses(final List<Integer> availableBonusIds, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CLAIMABLE_BONUSES_CLAIM_BONUSES;
        if (isEnabled(entry))
        {
            return dispatch(entry, ClaimableBonusesResponseParsers.PARSER, success, error, null);
        }

        // The id list is passed to the request as is; the local path ignores it.
        ClaimBonusesRequest request = new ClaimBonusesRequest(availableBonusIds, tokens.accessToken);
        return execute(request, ClaimableBonusesResponseParsers.PARSER, success, error);
    }

    public ApiResponse getCrmBonuses(final String reason, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CRM_BONUSES_GET;
        if (isEnabled(entry))
        {
            return dispatch(entry, CrmBonusesGetResponseParsers.PARSER, success, error, null);
        }

        CrmBonusesGetRequest request = new CrmBonusesGetRequest(reason, tokens.accessToken);
        return execute(request, CrmBonusesGetResponseParsers.PARSER, success, error);
    }

    public ApiResponse setCrmBonuses(final String reason, final SuccessListener success, final ErrorListener error)
    {
        ApiCall entry = ApiCall.CRM_BONUSES_SET;
        if (isEnabled(entry))
        {
            return dispatch(entry, CrmBonusesSetResponseParsers.PARSER, success, error, null);
        }

        CrmBonusesSetRequest request = new CrmBonusesSetRequest(reason, tokens.accessToken);
        return execute(request, CrmBonusesSetResponseParsers.PARSER, success, error);
    }

    public ApiResponse startGame(
        int gameId,
        final StartGameParams options,
        final String path,
        final String themeId,
        final String variantId,
        final SuccessListener success,
        final ErrorListener error)
    {
        ApiCall entry = ApiCall.STARTGAME;
        if (isEnabled(entry))
        {
            return dispatch(entry, StartGameResponseParsers.PARSER, success, error, null);
        }

        // Optional path, theme and variant go through the builder, which also takes the access
        // token as read at this moment.
        return execute(StartGameRequestBuilder
            .create(gameId, options, tokens.accessToken)
            .setPath(path)
            .setThemeId(themeId)
            .setVariantId(variantId)
            .build(), StartGameResponseParsers.PARSER, success, error);
    }

    public ApiResponse setChangeEmail(String changeEmailToken, String currentPassword, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.CHANGE_EMAIL_SET;
        if (isEnabled(entry)) {
            return dispatch(entry, ChangeEmailResponseParsers.PARSER, success, error, null);
        }

        ChangeEmailSetRequest r = new ChangeEmailSetRequest(changeEmailToken, currentPassword, tokens.accessToken);
        return execute(r, ChangeEmailResponseParsers.PARSER, success, error);
    }

    public ApiResponse setMarketingSettings(boolean informationAboutNewGames, final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.MARKETING_SETTINGS_SET;
        if (isEnabled(entry)) {
            return dispatch(entry, MarketingResponseParsers.PARSER, success, error, null);
        }

        MarketingSettingsSetRequest r = new MarketingSettingsSetRequest(informationAboutNewGames, tokens.accessToken);
        return execute(r, MarketingResponseParsers.PARSER, success, error);
    }

    public ApiResponse anonymousStatus(final SuccessListener success, final ErrorListener error) {
        ApiCall entry = ApiCall.ANONYMOUSSTATUS;
        if (isEnabled(entry)) {
            return dispatch(entry, AnonymousResponseParsers.PARSER, success, error, null);
        }

        // Built without a token argument; the Authorization header from prepareRequest carries the
        // current access token.
        AnonymousStatusRequest r = new AnonymousStatusRequest();
        return execute(r, AnonymousResponseParsers.PARSER, success, error);
    }


}
