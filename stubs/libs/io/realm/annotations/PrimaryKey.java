// Stand-in for the mobile database's primary-key marker: a row whose key equals an existing row's
// replaces it on copyToRealmOrUpdate, and copyToRealm refuses it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
