/*
 * Prints the startup banner that Application passes to SpringApplicationBuilder: a framed block
 * with the product title and the module version, the title line colored green through Spring's
 * ANSI helper.
 */
package by.torretra.report.designer;

import java.io.PrintStream;

import org.springframework.boot.Banner;
import org.springframework.boot.ansi.AnsiColor;
import org.springframework.boot.ansi.AnsiOutput;
import org.springframework.core.env.Environment;

class ApplicationBanner implements Banner {

    @Override
    public void printBanner(final Environment environment,
                            final Class<?> sourceClass,
                            final PrintStream printStream) {
        // Keeps only the text before the first hyphen, so 22.4.10-standalone prints as 22.4.10.
        final var version = String.format("%s",
                new ReportDesignerInfo().getModuleVersion().split("-")[0]);

        printStream.println();
        printStream.println(AnsiOutput.toString("================================="));
        printStream.println(AnsiOutput.toString(AnsiColor.GREEN, "Report Designer ", version));
        printStream.println();
        printStream.println(AnsiOutput.toString("(c) Acme Corp, 2022"));
        printStream.println(AnsiOutput.toString("================================="));
        printStream.println();
    }

}
