// Stand-in for the chenenyu Router's @Route annotation (not served): names the keys a screen is
// opened by; the program's AppRouteTable lists them, as the router's compiler would.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value();
}
