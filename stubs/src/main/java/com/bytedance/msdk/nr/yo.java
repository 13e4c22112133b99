// Stand-in for an internal class of the Pangle/CSJ mediation SDK, known only by its shrunk name; the app passes it along as a value.
package com.bytedance.msdk.nr;

public class yo {
}
