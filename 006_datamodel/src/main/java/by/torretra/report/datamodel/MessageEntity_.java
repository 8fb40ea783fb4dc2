/*
 * JPA static metamodel for MessageEntity, filled by the provider at startup for type-checked
 * Criteria queries, with matching attribute names as string constants.
 */
package by.torretra.report.datamodel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MessageEntity.class)
public abstract class MessageEntity_ {

    /**
     * The many-to-one link to join on when filtering messages by journal.
     */
    public static volatile SingularAttribute<MessageEntity, JournalEntity> journal;
    public static volatile SingularAttribute<MessageEntity, String> language;
    public static volatile SingularAttribute<MessageEntity, Integer> id;
    public static volatile SingularAttribute<MessageEntity, String> value;

    public static final String JOURNAL = "journal";
    public static final String LANGUAGE = "language";
    public static final String ID = "id";
    public static final String VALUE = "value";
}
