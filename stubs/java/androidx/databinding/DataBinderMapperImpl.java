// Stand-in for the app's merged mapper, which the data-binding compiler generates in an app build
// (see ViewDataBinding): it holds the Twice SDK's mapper and what that depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kr.co.braterex.twice.DataBinderMapperImpl());
    }
}
