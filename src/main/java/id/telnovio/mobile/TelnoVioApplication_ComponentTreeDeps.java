/*
 * An empty final class with no members, fields or behavior of its own.
 */
package id.telnovio.mobile;

public final class TelnoVioApplication_ComponentTreeDeps {
}
