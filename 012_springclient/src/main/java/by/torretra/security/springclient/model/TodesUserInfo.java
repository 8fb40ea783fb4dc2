/*
 * Builds a UserInfo from a map in which the user's data sits under principal, then claims, rather
 * than at the top level. The constructor first copies those claims into a String-keyed map. It
 * then reads id, name, email and picture from that map. It also turns the "authorities" claim into
 * Spring grants, making this the only reader here that fills the authorities list.
 */
package by.torretra.security.springclient.model;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.utils.MapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class TodesUserInfo implements UserInfo {
	private final Collection<GrantedAuthority> authorities = new ArrayList<>();
	private String id;
	private String name;
	private String email;
	private String imageUrl;
	private Auth provider = Auth.todes;
	private Map<String, Object> attributes;

	public TodesUserInfo(@NotNull Map<String, Object> attributes) {
		this.attributes = attributes;
		// Stays empty unless both levels are Maps, so a missing or differently shaped principal
		// makes every lookup below run against an empty map.
		Map<String, Object> claims = new HashMap<>();
		if (attributes.get("principal") instanceof Map) {
			Map<?, ?> principal = (Map<?, ?>) attributes.get("principal");
			// Keys are converted with toString so that non-String keys from the nested map can
			// still be found by the String lookups below.
			if (principal.get("claims") instanceof Map) {
				((Map<?, ?>) principal.get("claims")).forEach((key, value) -> claims.put(key.toString(), value));
			}
		}
		this.id = MapUtils.getStringValue(claims, "userId");
		// getName returns the "sub" claim, while the id comes from a separate "userId" claim.
		this.name = MapUtils.getStringValue(claims, "sub");
		this.email = MapUtils.getStringValue(claims, "email");
		this.imageUrl = MapUtils.getStringValue(claims, "picture");
		// Each element is cast to String, so a non-String entry ends construction with a
		// ClassCastException; e.g. ["ROLE_A","ROLE_B"] yields two grants in list order, and a
		// value that is not a List is ignored.
		if (claims.get("authorities") instanceof List) {
			((List<?>) claims.get("authorities")).stream().map(authority -> (String) authority)
														  .forEach(authority -> this.authorities.add(new SimpleGrantedAuthority(authority)));
		}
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
