/*
 * JPA static metamodel for the user settings entity: the persistence provider fills the attribute
 * fields at startup to give typed paths for criteria queries, and the constants hold the same
 * attribute names as plain strings.
 */
package by.torretra.report.security.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserSettings.class)
public abstract class UserSettings_ {

	public static volatile SingularAttribute<UserSettings, String> settings;
	public static volatile SingularAttribute<UserSettings, Integer> id;
	public static volatile SingularAttribute<UserSettings, Integer> userId;
	public static volatile SingularAttribute<UserSettings, String> subsystemKey;

	public static final String SETTINGS = "settings";
	public static final String ID = "id";
	public static final String USER_ID = "userId";
	public static final String SUBSYSTEM_KEY = "subsystemKey";

}
