// Stand-in for the crash report exception's cause (Crashlytics report model), named as a type by app/webicon/db/WebIconDao's merged builder role; no members are called there.
package bundle;

public abstract class ExtraInfo {
}
