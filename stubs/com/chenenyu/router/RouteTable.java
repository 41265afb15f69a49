// Stand-in for the chenenyu Router (not served): a table of route keys and the activities they open.
package com.chenenyu.router;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> map);
}
