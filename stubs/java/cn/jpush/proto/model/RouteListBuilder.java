// Stand-in for JPush's protocol model RouteListBuilder: builds a RouteList.
package cn.jpush.proto.model;

import java.util.ArrayList;
import java.util.List;

public class RouteListBuilder {

    private final List<Route> routes = new ArrayList<Route>();

    public RouteListBuilder addRoute(Route route) {
        routes.add(route);
        return this;
    }

    public RouteList build() {
        return new RouteList(routes);
    }
}
