package filters;

/**
 * Stand-in for the GPU image-adjustment engine's filter (a renderer: it draws nothing).
 */
public class BaseFilter {
}
