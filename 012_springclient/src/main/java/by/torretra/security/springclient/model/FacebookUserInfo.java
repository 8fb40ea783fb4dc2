/*
 * Turns the attribute map from a Facebook login into a UserInfo. The id, name and email come from
 * top-level keys, and the image URL comes from a nested picture structure. The constructor does
 * all extraction once. Getters return the stored fields, and setters overwrite them without
 * touching the map.
 */
package by.torretra.security.springclient.model;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.utils.MapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.util.StringUtils;

public class FacebookUserInfo implements UserInfo {
	/**
	 * Starts empty and nothing here adds to it; the getter returns this same list, so any grants
	 * come from callers adding to it.
	 */
	private final Collection<GrantedAuthority> authorities = new ArrayList<>();
	private String id;
	private String name;
	private String email;
	private String imageUrl;
	private Auth provider = Auth.facebook;
	private Map<String, Object> attributes;

	public FacebookUserInfo(Map<String, Object> attributes) {
		this.attributes = attributes;
		this.id = MapUtils.getStringValue(attributes, "id");
		this.name = MapUtils.getStringValue(attributes, "name");
		this.email = MapUtils.getStringValue(attributes, "email");
		this.imageUrl = _obtainImageUri(attributes);
		// Writes into the caller's map, so that map must be mutable; afterwards "picture" holds
		// the plain URL string instead of the nested object, and when no URL is found nothing is
		// written.
		if (StringUtils.hasText(imageUrl)) this.attributes.put("picture", imageUrl);
	}

	/**
	 * Follows picture, then data, then url, e.g. {picture:{data:{url:"u"}}} gives "u"; if either
	 * level is not a Map the result is an empty string rather than null.
	 */
	private String _obtainImageUri(@NotNull Map<String, Object> attributes) {
		if (attributes.get("picture") instanceof Map) {
			Map<?, ?> pictureObj = (Map<?, ?>) attributes.get("picture");
			if (pictureObj.get("data") instanceof Map) {
				Map<?, ?> dataObj = (Map<?, ?>) pictureObj.get("data");
				return MapUtils.getStringValue(dataObj, "url");
			}
		}
		return "";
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
