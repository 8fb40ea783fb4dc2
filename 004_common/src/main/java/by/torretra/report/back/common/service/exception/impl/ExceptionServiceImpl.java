/*
 * Builds lists of ErrorMessage, one per language listed in the error configuration, and reorders
 * validation arguments. Coded messages are looked up in the Spring MessageSource, with the enum
 * constant name as the key. Plain text is copied unchanged to every language. Each list follows
 * the configured language order and is empty when no languages are configured.
 */
package by.torretra.report.back.common.service.exception.impl;

import by.torretra.report.back.common.config.ErrorConfig;
import by.torretra.report.back.common.service.exception.ExceptionService;
import by.torretra.report.exception.config.ErrorCode;
import by.torretra.report.exception.config.ErrorMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.jetbrains.annotations.NotNull;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.stereotype.Service;
import org.springframework.validation.FieldError;

@Slf4j
@RequiredArgsConstructor
@Service
public class ExceptionServiceImpl implements ExceptionService {

  private final MessageSource messageSource;
  private final ErrorConfig errorConfig;

  @Override
  public List<ErrorMessage> createErrorMessages(@NotNull ErrorCode errorCode,
      @NotNull Object... args) {
    List<ErrorMessage> errorMessages = new ArrayList<>();

    // Each language tag is turned into a Locale for the lookup, and args are substituted into the
    // message pattern.
    for (String language : errorConfig.getLanguages()) {
      try {
        String message =
            messageSource.getMessage(errorCode.name(), args, Locale.forLanguageTag(language));
        errorMessages.add(ErrorMessage.builder().language(language).value(message).build());
      } catch (NoSuchMessageException e) {
        log.warn(e.getMessage());
        errorMessages.add(ErrorMessage.builder().language(language).value(errorCode.name()).build());
      }
    }

    return errorMessages;
  }

  @Override
  public List<ErrorMessage> createErrorMessages(String message) {
    List<ErrorMessage> errorMessages = new ArrayList<>();

    for (String language : errorConfig.getLanguages()) {
      errorMessages.add(ErrorMessage.builder().language(language).value(message).build());
    }

    return errorMessages;
  }

  @Override
  public List<Object> extractArgs(FieldError fieldError) {
    if (fieldError != null && fieldError.getArguments() != null) {
      // The first argument is dropped and the rest are reversed, so arguments [a, b, c] give [c,
      // b]. A null field error or a null argument array gives an empty list.
      List<Object> args = Arrays.asList(
          Arrays
              .stream(fieldError.getArguments())
              .skip(1)
              .toArray()
      );
      Collections.reverse(args);

      return args;
    }
    return Collections.emptyList();
  }
}
