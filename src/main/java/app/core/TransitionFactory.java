package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Produces a Glide Transition for each load, which can vary by data source and by whether it is
 * the first resource.
 */
public interface TransitionFactory<R> {
    /**
     * Builds a transition for a resource loaded from the given data source.
     *
     * @param dataSource The source of the data of the resource.
     * @param isFirstResource Whether this is the first resource.
     */
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
