/*
 * Spring calls setApplicationContext when it creates this component, and the context stored there
 * serves every later static getBean call. That call is needed first: before it the context is
 * null, so getBean throws NullPointerException.
 */
package by.torretra.report.back.common.ioc;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Gives code outside Spring's wiring static access to the running application context's beans.
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    /**
     * Static, so every caller shares it; a later context set replaces an earlier one.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(@NotNull final ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * Throws BeansException when no single bean of the type exists.
     */
    public static <T> T getBean(final Class<T> beanClass) {
        // The lookup is by type only and goes to the stored context.
        return context.getBean(beanClass);
    }
}
