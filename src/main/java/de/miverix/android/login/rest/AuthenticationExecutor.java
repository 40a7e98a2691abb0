/*
 * Logs a user in against the server's login endpoint and stores the resulting session cookie in
 * the local account. Each entry point posts the URL-encoded username and password through the rest
 * client and finds the active account by name or builds a new one. It then has updateAuthToken
 * write a cookie built from the response body and the JSESSIONID into the account's ticket and
 * save it. The entry points differ in failure handling: authenticateUser maps the exception
 * message to an error string resource, doLoginRequest retries and returns null, and reAuthenToken
 * lets the exception propagate. init() must run after restClient, restClientPreparator and context
 * are set.
 */
package de.miverix.android.login.rest;

import android.content.Context;
import android.net.Uri;

import de.miverix.android.R;
import de.miverix.android.common.rest.AuthenticationInterceptor_;
import de.miverix.android.common.rest.RestClientPreparator;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import java.util.List;

public class AuthenticationExecutor {
    private final static String TAG = "AuthenticationExecutor";

    /**
     * Each constant is a status's text followed by its reason phrase, compared for equality with
     * exception messages to tell HTTP failures apart.
     */
    private static final String BAD_REQUEST = HttpStatus.BAD_REQUEST.toString() + " " + HttpStatus.BAD_REQUEST.getReasonPhrase();
    private static final String UNAUTHORIZED = HttpStatus.UNAUTHORIZED.toString() + " " + HttpStatus.UNAUTHORIZED.getReasonPhrase();
    private static final String FORBIDDEN = HttpStatus.FORBIDDEN.toString() + " " + HttpStatus.FORBIDDEN.getReasonPhrase();
    private static final String NOT_FOUND = HttpStatus.NOT_FOUND.toString() + " " + HttpStatus.NOT_FOUND.getReasonPhrase();
    private static final String INTERNAL_SERVER_ERROR = HttpStatus.INTERNAL_SERVER_ERROR.toString() + " " + HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase();
    private static final String BAD_GATEWAY = HttpStatus.BAD_GATEWAY.toString() + " " + HttpStatus.BAD_GATEWAY.getReasonPhrase();
    private static final String SERVICE_UNAVAILABLE = HttpStatus.SERVICE_UNAVAILABLE.toString() + " " + HttpStatus.SERVICE_UNAVAILABLE.getReasonPhrase();
    private static final String GATEWAY_TIMEOUT = HttpStatus.GATEWAY_TIMEOUT.toString() + " " + HttpStatus.GATEWAY_TIMEOUT.getReasonPhrase();

    private static final String HEADER_SET_COOKIE = "Set-Cookie";
    private static final String JSESSIONID = "JSESSIONID";

    /**
     * Counts retries after the first attempt, so at most four requests are sent.
     */
    private static final int MAX_RETRIES = 3;

    protected AuthenticationRestClient restClient;

    protected RestClientPreparator restClientPreparator;

    protected UserAccountDAO userDao;

    protected Context context;

    /**
     * Sets up the rest client's RestTemplate for form-encoded requests, with the authentication
     * interceptor added.
     */
    protected void init() {
        restClientPreparator.prepareRestTemplate(restClient.getRestTemplate(), context, MediaType.APPLICATION_FORM_URLENCODED, AuthenticationInterceptor_.getInstance_(context));
    }

    /**
     * Starts the retry counter at 0.
     */
    public UserAccount doLoginRequest(String username, String password) {
        return doLoginRequest(username, password, 0);
    }


    public void setRootUrl(String rootUrl) {
        this.restClient.setRootUrl(rootUrl);
    }

    /**
     * Returns success with the account, or failure with an error string resource id. An exception
     * whose message matches none of the status constants keeps the default code. Uri.encode
     * escapes the credentials so characters such as & or = cannot break the form.
     */
    public AuthenticationResult authenticateUser(String username, String password){
        String authString = "username=" + Uri.encode(username) + "&password=" + Uri.encode(password);

        int errorCode = R.string.login_error_code_default;

        ResponseEntity<String> loginResponse;
        try {
            loginResponse = restClient.login(authString);
        } catch (Exception e) {
            LogUtil.Companion.d(TAG, "e = " + e.getMessage());

            if (BAD_REQUEST.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_400;
            } else if (UNAUTHORIZED.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_401;
            } else if (FORBIDDEN.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_403;
            } else if (NOT_FOUND.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_404;
            } else if (INTERNAL_SERVER_ERROR.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_500;
            } else if (BAD_GATEWAY.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_502;
            } else if (SERVICE_UNAVAILABLE.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_503;
            } else if (GATEWAY_TIMEOUT.equals(e.getMessage())) {
                errorCode = R.string.login_error_code_504;
            }
            return new AuthenticationResult(null, false, errorCode);
        }

        // An account found here keeps its stored password and only its ticket changes; the
        // in-memory account is returned, not a reread.
        UserAccount user = userDao.findByName(username);
        if (user == null) {
            user = new UserAccount(username, password, null, true);
        }
        updateAuthToken(user, loginResponse);
        
        return new AuthenticationResult(user, true, R.string.login_error_code_default);
    }

    /**
     * Example: attempts at count 0, 1 and 2 fail with a non-401 error, count 3 fails too, and null
     * is returned after four requests. A 401 returns null at once without retrying.
     */
    private UserAccount doLoginRequest(String username, String password, int count) {
        UserAccount user;
        String authString = "username=" + Uri.encode(username) + "&password=" + Uri.encode(password);

        ResponseEntity<String> loginResponse;
        try {
            LogUtil.Companion.d(TAG, "login request for " + username);

            loginResponse = restClient.login(authString);
        } catch (Exception e) {
            LogUtil.Companion.d(TAG, "e = " + e.getMessage());
            //if UNAUTHORIZED, return here. otherwise, retry 3 times
            if (UNAUTHORIZED.equals(e.getMessage())) {
                return null;
            } else if (count < MAX_RETRIES) {
                return doLoginRequest(username, password, count + 1);
            } else {
                return null;
            }
        }
        
            user = userDao.findByName(username);
            if (user == null) {
                user = new UserAccount(username, password, null, true);
            }
        updateAuthToken(user, loginResponse);
        // Rereads by name so the caller gets the stored row. findByName returns only active rows,
        // so the result is null when the saved account is inactive.
        return userDao.findByName(username);
    }

    /**
     * Stores the ticket and session id from the login response in the user account and saves it.
     *
     * @param user          User account
     * @param loginResponse Response from Server used to identify token
     */
    private void updateAuthToken(UserAccount user, ResponseEntity<String> loginResponse) {
        String sessionId = getSessionId(loginResponse);
        String body = loginResponse.getBody();

        String caTicket = "ca_ticket=" + body;
        // Example: body "abc" and session id "xyz" give "ca_ticket=abc;JSESSIONID=xyz"; an empty
        // session id leaves the value after "JSESSIONID=" empty.
        String cookie = caTicket + ";" + JSESSIONID + "=" + sessionId;

        user.setTicket(cookie);
        // save makes an unsaved account (id 0) the main account.
        userDao.save(user);
    }

    /**
     * Extracts the JSESSIONID value from the Set-Cookie headers of the response.
     */
    private String getSessionId(ResponseEntity<String> loginResponse) {
        HttpHeaders headers = loginResponse.getHeaders();
        List<String> setCookies = headers.get(HEADER_SET_COOKIE);
        if (setCookies == null) {
            return "";
        }
        for (String cookie : setCookies) {
            // The first header containing the name wins. Example: "JSESSIONID=xyz; Path=/" gives
            // startIndex 0; the substring skips the name and the '=' and stops at ';', giving
            // "xyz". Without a ';' it runs to the end of the header.
            int startIndex = cookie.indexOf(JSESSIONID);
            if (startIndex > -1) {
                int endIndex = cookie.indexOf(';', startIndex);
                return cookie.substring(startIndex + JSESSIONID.length() + 1, endIndex < 0 ? cookie.length() : endIndex);
            }
        }
        return "";
    }

    /**
     * With no catch and no retry, any failure of the login call reaches the caller and no account
     * is touched.
     */
    public UserAccount reAuthenToken(String username, String password) throws Exception {
        String authString = "username=" + Uri.encode(username) + "&password=" + Uri.encode(password);

        ResponseEntity<String> loginResponse = restClient.login(authString);

        UserAccount user = userDao.findByName(username);
        if (user == null) {
            user = new UserAccount(username, password, null, true);
        }
        updateAuthToken(user, loginResponse);
        return userDao.findByName(username);
    }

}
