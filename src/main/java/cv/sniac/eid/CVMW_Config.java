/*
 * Wraps a native configuration entry, picked either by a predefined parameter or by group and
 * parameter names with a default value. The entry can be read or written as text or as a number.
 * Every public constructor creates an owned native object, which is freed once by delete or
 * finalize.
 */
package cv.sniac.eid;

public class CVMW_Config extends CVMW_Object {
  private transient long swigCPtr;

  protected CVMW_Config(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_Config_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_Config obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_Config(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CVMW_Config(CVMW_Param iParam) {
    // The enum's integer value selects the parameter, and a null enum throws before the native
    // call.
    this(cvmwJava_WrapperJNI.new_CVMW_Config__SWIG_0(iParam.swigValue()), true);
  }

  public CVMW_Config(String iGroupName, String iParamName, String iDefaultValue) {
    this(cvmwJava_WrapperJNI.new_CVMW_Config__SWIG_1(iGroupName, iParamName, iDefaultValue), true);
  }

  public CVMW_Config(String iGroupName, SWIGTYPE_p_wchar_t iParamName, SWIGTYPE_p_wchar_t iDefaultValue) {
    // These two arguments cross as raw native addresses rather than as Java strings.
    this(cvmwJava_WrapperJNI.new_CVMW_Config__SWIG_2(iGroupName, SWIGTYPE_p_wchar_t.getCPtr(iParamName), SWIGTYPE_p_wchar_t.getCPtr(iDefaultValue)), true);
  }

  public CVMW_Config(String iGroupName, String iParamName, int iDefaultValue) {
    this(cvmwJava_WrapperJNI.new_CVMW_Config__SWIG_3(iGroupName, iParamName, iDefaultValue), true);
  }

  public String getString() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_Config_getString(swigCPtr, this);
  }

  /**
   * Returns a Java int, despite the method's name.
   */
  public int getLong() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_Config_getLong(swigCPtr, this);
  }

  public void setString(String iValue) throws CVMW_Exception {
    cvmwJava_WrapperJNI.CVMW_Config_setString(swigCPtr, this, iValue);
  }

  public void setLong(int iValue) throws CVMW_Exception {
    cvmwJava_WrapperJNI.CVMW_Config_setLong(swigCPtr, this, iValue);
  }

  /**
   * This method is static, so it acts on the native side without needing any entry instance.
   */
  public static void SetTestMode(boolean test_mode) {
    cvmwJava_WrapperJNI.CVMW_Config_SetTestMode(test_mode);
  }

}
