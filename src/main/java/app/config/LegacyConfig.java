/*
 * Declares an empty deprecated abstract class with no members.
 */
package app.config;

@Deprecated
public abstract class LegacyConfig {
}
