package cv.sniac.eid;

/**
 * Root of the wrapper chain. It holds the ownership flag that every subclass reads before it frees
 * its native object.
 */
public class CVMW_Object {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CVMW_Object(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_Object obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_Object(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
