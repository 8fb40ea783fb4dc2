/*
 * Binds the "error.*" properties, mainly the list of languages, and publishes Spring Boot's
 * ErrorProperties as a bean of its own. JournalServiceTestBase sets the list to ru,en, and
 * JpaJournalServiceTest expects one message for each of those languages.
 */
package by.torretra.report.back.common.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.web.ErrorProperties;
import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Error settings: the languages (tags such as "ru", "en") error messages are given in.
 */
@Configuration
@ConfigurationProperties(prefix = "error")
public class ErrorConfig {

    /**
     * Empty when the property is not set.
     */
    private List<String> languages = new ArrayList<>();

    public List<String> getLanguages() {
        return languages;
    }

    /**
     * Used by property binding to fill the list.
     */
    public void setLanguages(final List<String> languages) {
        this.languages = languages;
    }

    /**
     * ReportErrorController needs ErrorProperties as a bean; Spring Boot keeps it inside
     * ServerProperties (server.error.*), so that one is exposed.
     */
    @Bean
    public ErrorProperties errorProperties(final ServerProperties serverProperties) {
        // The bean is whatever ServerProperties holds for the "server.error.*" settings.
        return serverProperties.getError();
    }
}
