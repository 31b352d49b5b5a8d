package cv.sniac.eid;

/**
 * Root of the exception chain. Native code throws it, or a subclass, around a native error object.
 */
public class CVMW_Exception extends Exception {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CVMW_Exception(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_Exception obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_Exception(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
