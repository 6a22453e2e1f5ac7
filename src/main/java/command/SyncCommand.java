package command;

/**
 * A cloud list-item command. The order matters: ordinals 1 to 4 (insert, update, delete, upload)
 * pick the failure toasts in CloudSyncTask. commandName is the value sent as list-item-imex-cmd.
 */
public enum SyncCommand {
    kUndefined("undefined"),
    kInsert("insert"),
    kUpdate("update"),
    kDelete("delete"),
    kUpload("upload"),
    kUploadAll("upload-all"),
    kDownloadAll("download-all"),
    kUploadAllGoogle("upload-all-google");

    public final String commandName;

    SyncCommand(String commandName) {
        this.commandName = commandName;
    }
}
