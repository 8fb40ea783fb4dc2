/*
 * Builds Spring's SimpleUrlLogoutSuccessHandler with a redirect strategy that turns the redirect
 * target into an absolute URL made from the current request's scheme, host, port and context path.
 */
package by.torretra.security.springclient.logout;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.web.DefaultRedirectStrategy;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.security.web.authentication.logout.SimpleUrlLogoutSuccessHandler;

public class LogoutSuccessHandlerFactory {

    public static LogoutSuccessHandler create() {
        SimpleUrlLogoutSuccessHandler successHandler = new SimpleUrlLogoutSuccessHandler();
        successHandler.setRedirectStrategy(new RequestSchemeRedirectStrategy());

        return successHandler;
    }

    /**
     * Private so the class is used only through its static factory.
     */
    private LogoutSuccessHandlerFactory() {
    }

    public static class RequestSchemeRedirectStrategy extends DefaultRedirectStrategy {
        @Override
        public void sendRedirect(HttpServletRequest request, HttpServletResponse response, String redirectUrl)
                throws IOException {
            String protocol = request.getScheme() + "://";

            String url = protocol + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + redirectUrl;
            // Every built redirect URL is logged at info level.
            logger.info(url);
            super.sendRedirect(request, response, url);
        }
    }

}
