/*
 * Turns the attribute map from a Keycloak login into a UserInfo. All four fields are read once
 * from top-level keys in the constructor, and the original map is kept for getAttributes. Setters
 * may later replace any field, including the keycloak provider.
 */
package by.torretra.security.springclient.model;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.utils.MapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.core.GrantedAuthority;

public class KeycloakUserInfo implements UserInfo {
	/**
	 * No grants are added here; the getter exposes this list directly, so additions made through
	 * it remain.
	 */
	private final Collection<GrantedAuthority> authorities = new ArrayList<>();
	private String id;
	private String name;
	private String email;
	private String imageUrl;
	private Auth provider = Auth.keycloak;
	private Map<String, Object> attributes;

	public KeycloakUserInfo(@NotNull Map<String, Object> attributes) {
		this.attributes = attributes;
		// Uses the same keys as the Google reader: "sub" for the id and "picture" for the image.
		// Both therefore accept the same OpenID-style claim layout.
		this.id = MapUtils.getStringValue(attributes, "sub");
		this.name = MapUtils.getStringValue(attributes, "name");
		this.email = MapUtils.getStringValue(attributes, "email");
		// The kept map is not altered; changes to extracted values go through the setters only.
		this.imageUrl = MapUtils.getStringValue(attributes, "picture");
	}

	@Override
	public Collection<GrantedAuthority> getAuthorities() {
		return this.authorities;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getEmail() {
		return this.email;
	}

	@Override
	public String getImageUrl() {
		return this.imageUrl;
	}

	@Override
	public Auth getProvider() {
		return this.provider;
	}

	@Override
	public Map<String, Object> getAttributes() {
		return this.attributes;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setProvider(final Auth provider) {
		this.provider = provider;
	}

	public void setAttributes(final Map<String, Object> attributes) {
		this.attributes = attributes;
	}
}
