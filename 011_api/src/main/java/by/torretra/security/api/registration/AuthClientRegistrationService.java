package by.torretra.security.api.registration;

import java.util.List;

/**
 * Returns every client registration the service exposes.
 */
public interface AuthClientRegistrationService {

  List<AuthClientRegistration> getAll();
}
