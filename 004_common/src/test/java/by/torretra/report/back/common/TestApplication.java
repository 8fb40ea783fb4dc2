package by.torretra.report.back.common;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;

/**
 * The beans of this module as a program joins them; DataSourceConfig scans the datamodel.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@ComponentScan("by.torretra.report.back.common")
public class TestApplication {
}
