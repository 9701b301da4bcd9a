// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
