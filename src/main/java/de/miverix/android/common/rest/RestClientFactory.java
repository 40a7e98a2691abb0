/*
 * Builds the app's REST clients so they all share one server URL, timeouts, error handling and
 * login handling. initialize() must run first: a subclass fills the protected fields and then
 * calls it. It reads the server URL and prepares the authentication client. Each create method
 * then pairs a new generated client with a new CasTicketRequestInterceptor and a RestClientSupport
 * holding that same interceptor. That support object writes the account's ticket into the
 * interceptor before requests and renews it after authorization failures. It then wraps both in
 * the matching double-underscore type.
 */
package de.miverix.android.common.rest;

import android.content.Context;

import de.miverix.android.accounts.rest.CustomerRestClient_;
import de.miverix.android.accounts.rest.CustomerRestClient__;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callforwardingnumber.rest.CallForwardingNumberRestClient_;
import de.miverix.android.callforwardingnumber.rest.CallForwardingNumberRestClient__;
import de.miverix.android.callinstruction.rest.AgendaRestClient_;
import de.miverix.android.callinstruction.rest.AgendaRestClient__;
import de.miverix.android.callinstruction.rest.AppointmentRestClient_;
import de.miverix.android.callinstruction.rest.AppointmentRestClient__;
import de.miverix.android.callinstruction.rest.CallHandlingRestClient_;
import de.miverix.android.callinstruction.rest.CallHandlingRestClient__;
import de.miverix.android.calls.rest.CallHistoryRestClient_;
import de.miverix.android.calls.rest.CallHistoryRestClient__;
import de.miverix.android.calls.rest.FaxRestClient_;
import de.miverix.android.calls.rest.FaxRestClient__;
import de.miverix.android.common.controller.android.ConnectionMonitor;
import de.miverix.android.common.controller.exceptions.DisplayableExceptionThrower;
import de.miverix.android.feedback.rest.FeedbackRestClient_;
import de.miverix.android.feedback.rest.FeedbackRestClient__;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.rest.AuthenticationExecutor;
import de.miverix.android.login.rest.AuthenticationRestClient;
import de.miverix.android.services.contactsync.rest.ContactsRestClient_;
import de.miverix.android.services.contactsync.rest.ContactsRestClient__;
import de.miverix.android.services.push.rest.PushRestClient_;
import de.miverix.android.services.push.rest.PushRestClient__;
import de.miverix.android.vip.rest.VipContactsRestClient_;
import de.miverix.android.vip.rest.VipContactsRestClient__;

import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class RestClientFactory {

    /**
     * Timeouts in Millisekunden
     */
    private final int CONNECTION_TIMEOUT = 20000;
    private final int READING_TIMEOUT = 20000;

    /**
     * Copied from applicationState once in initialize(), so clients created later use the URL read
     * at that moment; a changed URL reaches new clients only after initialize() runs again.
     */
    private String serverUrl;

    /**
     * This and the following protected fields are filled by the subclass before initialize(); most
     * are handed to every RestClientSupport built by createRestClientSupport.
     */
    protected UserAccountDAO userDao;

    protected AuthenticationInterceptor authenticationInterceptor;

    protected AuthenticationExecutor authenticator;

    protected ApplicationState applicationState;

    protected DisplayableExceptionThrower exceptionThrower;

    protected RestClientPreparator restClientPreparator;

    protected ConnectionMonitor connectionMonitor;

    protected Context context;

    protected AuthenticationRestClient authClient;

    /**
     * Must run after every protected field is set, since it reads applicationState, authClient,
     * restClientPreparator, context and both authentication helpers. The authentication client's
     * template only gets the interceptor list, form-urlencoded with authenticationInterceptor;
     * initRestTemplate is not called for it, so no timeouts or HttpErrorHandler are set here.
     */
    protected void initialize() {
        this.serverUrl = applicationState.serverUrl;
        final RestTemplate template = authClient.getRestTemplate();

        restClientPreparator.prepareRestTemplate(template, context, MediaType.APPLICATION_FORM_URLENCODED, authenticationInterceptor);

        // Both authentication helpers get the same root URL as the feature clients created
        // afterwards.
        authenticator.setRootUrl(serverUrl);
        authClient.setRootUrl(serverUrl);
    }

    /**
     * The pattern shared by every create method: a fresh generated client, a fresh ticket
     * interceptor, JSON content type, the captured server URL, and a support object built around
     * that same interceptor instance.
     */
    public CallHistoryRestClient__ createCallHistoryRestClient() {
        CallHistoryRestClient_ callHistoryRestClient_ = new CallHistoryRestClient_(context);
        // One interceptor per client; RestClientSupport.prepareRequest writes the current ticket
        // into it. Passing the same instance to both the template and the support object is what
        // puts the ticket on this client's requests.
        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(callHistoryRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);
        // Uses the URL captured in initialize(), not the current value in applicationState.
        callHistoryRestClient_.setRootUrl(serverUrl);
        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new CallHistoryRestClient__(callHistoryRestClient_, restClientSupport);
    }

    public FaxRestClient__ createFaxRestClient() {
        FaxRestClient_ faxRestClient_ = new FaxRestClient_(context);
        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(faxRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);
        faxRestClient_.setRootUrl(serverUrl);
        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new FaxRestClient__(faxRestClient_, restClientSupport);
    }

	public CallHandlingRestClient__ createCallHandlingRestClient() {
		CallHandlingRestClient_ callHandlingRestClient_ = new CallHandlingRestClient_(context);
		CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
		initRestTemplate(callHandlingRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);
		callHandlingRestClient_.setRootUrl(serverUrl);
		RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

		return new CallHandlingRestClient__(callHandlingRestClient_, restClientSupport);
	}

	public AgendaRestClient__ createAgendaRestClient() {
		AgendaRestClient_ agendaRestClient_ = new AgendaRestClient_(context);
		CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
		initRestTemplate(agendaRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);
		agendaRestClient_.setRootUrl(serverUrl);
		RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

		return new AgendaRestClient__(agendaRestClient_, restClientSupport);
	}

    public AppointmentRestClient__ createAppointmentRestClient() {
        AppointmentRestClient_ restClient_ = new AppointmentRestClient_(context);
        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(restClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);
        restClient_.setRootUrl(serverUrl);
        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new AppointmentRestClient__(restClient_, restClientSupport);
    }
    
	public CustomerRestClient__ createCustomerRestClient() {
		CustomerRestClient_ restClient_ = new CustomerRestClient_(context);
		CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
		initRestTemplate(restClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);
		restClient_.setRootUrl(serverUrl);
		RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

		return new CustomerRestClient__(restClient_, restClientSupport);
	}

    /**
     * Differs from the other create methods only in that its content-type interceptor sends
     * text/plain instead of JSON.
     */
    public FeedbackRestClient__ createFeedbackRestClient() {
        FeedbackRestClient_ feedbackRestClient_ = new FeedbackRestClient_(context);

        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(feedbackRestClient_.getRestTemplate(), MediaType.TEXT_PLAIN, ticketInterceptor);

        feedbackRestClient_.setRootUrl(serverUrl);

        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new FeedbackRestClient__(feedbackRestClient_, restClientSupport);
    }

    public ContactsRestClient__ createContactsRestClient() {
        ContactsRestClient_ contactsRestClient_ = new ContactsRestClient_(context);

        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(contactsRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);

        contactsRestClient_.setRootUrl(serverUrl);

        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new ContactsRestClient__(contactsRestClient_, restClientSupport);
    }

    public PushRestClient__ createPushRestClient() {
        PushRestClient_ pushRestClient_ = new PushRestClient_(context);

        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(pushRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);

        pushRestClient_.setRootUrl(serverUrl);

        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new PushRestClient__(pushRestClient_, restClientSupport);
    }

    public VipContactsRestClient__ createVipContactsRestClient() {
        VipContactsRestClient_ vipContactsRestClient_ = new VipContactsRestClient_(context);

        CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
        initRestTemplate(vipContactsRestClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);

        vipContactsRestClient_.setRootUrl(serverUrl);

        RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

        return new VipContactsRestClient__(vipContactsRestClient_, restClientSupport);
    }

	public CallForwardingNumberRestClient__ createCallForwardingNumberRestClient() {
		CallForwardingNumberRestClient_ callForwardingNumberClient_ = new CallForwardingNumberRestClient_(context);

		CasTicketRequestInterceptor ticketInterceptor = new CasTicketRequestInterceptor();
		initRestTemplate(callForwardingNumberClient_.getRestTemplate(), MediaType.APPLICATION_JSON, ticketInterceptor);

		callForwardingNumberClient_.setRootUrl(serverUrl);

		RestClientSupport restClientSupport = createRestClientSupport(ticketInterceptor);

		return new CallForwardingNumberRestClient__(callForwardingNumberClient_, restClientSupport);

	}

    /**
     * Every support object shares the factory's authenticator, DAO, exception thrower, connection
     * monitor, application state and context. Each one has its own interceptor plus its own retry
     * counter and cached account, because a new instance is created per client.
     */
    private RestClientSupport createRestClientSupport(CasTicketRequestInterceptor ticketInterceptor) {
        return new RestClientSupport(ticketInterceptor, authenticator, userDao, exceptionThrower, connectionMonitor, applicationState, context);
    }

    /**
     * Gives each template its own SimpleClientHttpRequestFactory with 20000 ms (20 s) connect and
     * read timeouts, then the HttpErrorHandler, then the interceptor list. No two clients share a
     * request factory.
     */
    private void initRestTemplate(final RestTemplate template, MediaType contentType, final ClientHttpRequestInterceptor ticketInterceptor) {
        final SimpleClientHttpRequestFactory httpRequestFactory = new SimpleClientHttpRequestFactory();
        httpRequestFactory.setConnectTimeout(CONNECTION_TIMEOUT);
        httpRequestFactory.setReadTimeout(READING_TIMEOUT);
        template.setRequestFactory(httpRequestFactory);

        template.setErrorHandler(new HttpErrorHandler());

        // The template's interceptors end up as the ticket interceptor first and the content-type
        // interceptor second, replacing any it had before.
        restClientPreparator.prepareRestTemplate(template, context, contentType, ticketInterceptor);
    }
}
