/* Stand-in for the host framework's ComponentBinder: moves named dialog values in and out. */
package intradoc.gui;

public interface ComponentBinder {
    void exchangeComponentValue(DynamicComponentExchange exchange, boolean updateComponent);

    boolean validateComponentValue(DynamicComponentExchange exchange);
}
