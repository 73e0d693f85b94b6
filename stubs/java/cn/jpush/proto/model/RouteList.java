// Stand-in for JPush's protocol model RouteList: the list of push server routes.
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteList {

    private final List<Route> routes;

    RouteList(List<Route> routes) {
        this.routes = Collections.unmodifiableList(new ArrayList<Route>(routes));
    }

    public static RouteListBuilder newBuilder() {
        return new RouteListBuilder();
    }

    public List<Route> getRoutesList() {
        return routes;
    }
}
