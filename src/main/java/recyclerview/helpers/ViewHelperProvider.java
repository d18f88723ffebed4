package recyclerview.helpers;

/**
 * 视图辅助提供者接口，用于统一获取视图辅助实例
 * <p>
 * 该接口定义了一种标准方式，使任何实现它的类都能提供对视图辅助
 * （ViewHelper）实例的访问。
 * </p>
 */
public interface ViewHelperProvider {
    
    /**
     * 获取视图辅助实例
     *
     * @return 视图辅助实例
     */
    ViewHelper getViewHelper();
}
