package animation;

/**
 * Stand-in for Material's AnimatableView (Material 1.8+, package written animation): a view whose
 * running animation can be stopped.
 */
public interface AnimatableView {
    void stopAnimation();
}
