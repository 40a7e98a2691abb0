package de.miverix.android.common.rest;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Signs the requests of a legacy REST client with the ticket of the form login: the cookie
 * "ca_ticket=...;JSESSIONID=..." that AuthenticationExecutor stored with the user. RestClientSupport
 * sets the ticket before each request.
 */
public class CasTicketRequestInterceptor implements ClientHttpRequestInterceptor {

    private static final String COOKIE = "Cookie";

    private String ticket;

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        if (ticket != null && ticket.length() > 0) {
            request.getHeaders().set(COOKIE, ticket);
        }
        return execution.execute(request, body);
    }
}
