/* Stand-in for the class the databinding compiler generates for the app: it hands on to the app's own mapper. */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.dx.wmx.DataBinderMapperImpl());
    }
}
