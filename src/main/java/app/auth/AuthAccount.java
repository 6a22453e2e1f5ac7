package app.auth;

/**
 * One row of auth_account_table: the signed-in cloud account. status 1 marks the active account,
 * NULL a signed-out one. A NULL column reads back as null.
 */
public final class AuthAccount {
    public Short id = null;
    public String sub = "";
    public String email = "";
    public String name = "";
    public Integer status = null;
    public String pictureUri = "";
    public String serverSessionId = "";
    public String lastCloudDorrotecSyncTimestamp = "";
    public String lastCloudLorsanixSyncTimestamp = "";
    public String lastCloudNoteSyncTimestamp = "";
    public String creationTimestamp = null;
    public String modificationTimestamp = null;
}
