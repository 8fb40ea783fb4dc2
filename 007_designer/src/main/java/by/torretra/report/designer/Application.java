/*
 * Starts the designer as a Spring Boot application on a free local port, then opens its home page.
 * main probes port 8000, falls back to random ports until a bind succeeds, hands the chosen port
 * to Spring as server.port, and builds the page URL from that same port after run returns.
 */
package by.torretra.report.designer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@ComponentScan({"by.torretra.report", "by.torretra.security"})
public class Application {

    private static final Logger log = LoggerFactory.getLogger(Application.class);

    public static void main(final String[] args) {
        // Each taken port is replaced by a random one in 8000..8998 and probed again; for example,
        // nextInt returning 412 gives 8412.
        var port = 8000;
        while (!isTcpPortAvailable(port)) {
            port = getRandomNumberUsingInts();
        }
        // The singleton map sets server.port for this run only, so the embedded server listens on
        // the probed port.
        new SpringApplicationBuilder()
                .sources(Application.class)
                .banner(new ApplicationBanner())
                .properties(Collections.singletonMap("server.port", port))
                .run(args);
        openHomePage(port);
    }

    private static int getRandomNumberUsingInts() {
        final Random random = new Random();
        return random.nextInt(999) + 8000;
    }

    private static boolean isTcpPortAvailable(final int port) {
        try (var serverSocket = new ServerSocket()) {
            // an exception will be thrown if the port is already taken.
            serverSocket.setReuseAddress(false);
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("localhost"), port), 1);
            return true;
        } catch (Exception ex) {
            // Any failure, not only a bind conflict, counts as the port being unavailable.
            return false;
        }
    }

    private static void openHomePage(final int port) {
        final Runtime rt = Runtime.getRuntime();
        try {
            rt.exec(String.format("cmd /c start http://localhost:%d/report-designer", port));
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

}
