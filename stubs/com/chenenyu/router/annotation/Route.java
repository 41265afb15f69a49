// Stand-in for the chenenyu Router's @Route (not served): names the keys of a screen. The program's
// AppRouteTable registers the keys, as the Router's compiler would.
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
