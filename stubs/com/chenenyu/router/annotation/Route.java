// Stand-in for the chenenyu Router (not served): the key(s) a screen is reached by. The keys are
// registered by AppRouteTable, as the library's generated table would.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    String[] value();
}
