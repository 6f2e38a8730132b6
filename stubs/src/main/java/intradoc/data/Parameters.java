/* Stand-in for the host framework's Parameters: the type of a source of named values. */
package intradoc.data;

public interface Parameters {
}
