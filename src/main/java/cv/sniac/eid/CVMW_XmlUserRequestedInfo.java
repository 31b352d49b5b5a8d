package cv.sniac.eid;

/**
 * Which identity fields an XML document should hold. The public constructor asks for all of them.
 */
public class CVMW_XmlUserRequestedInfo extends CVMW_Object {
  protected CVMW_XmlUserRequestedInfo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public CVMW_XmlUserRequestedInfo() {
    this(cvmwJava_WrapperJNI.new_CVMW_XmlUserRequestedInfo(), true);
  }

}
