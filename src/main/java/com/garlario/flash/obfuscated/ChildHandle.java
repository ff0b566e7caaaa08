package com.garlario.flash.obfuscated;

/** A handler node that links a child to its job in the job's handler list. */
public abstract class ChildHandle extends JobSupportBase {
}
