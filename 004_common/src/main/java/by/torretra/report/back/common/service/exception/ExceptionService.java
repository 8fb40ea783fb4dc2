/*
 * Declares how localized error messages are built: from an error code with format arguments, or
 * from a ready text. Also declares how message arguments are taken from a validation field error.
 */
package by.torretra.report.back.common.service.exception;

import by.torretra.report.exception.config.ErrorCode;
import by.torretra.report.exception.config.ErrorMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.validation.FieldError;

public interface ExceptionService {

  List<ErrorMessage> createErrorMessages(
      @NotNull ErrorCode errorCode,
      @NotNull Object... args
  );

  List<ErrorMessage> createErrorMessages(String message);

  List<Object> extractArgs(FieldError fieldError);
}
