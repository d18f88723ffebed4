package app.db;

public final class ReadOnlyConnectionFactory implements q60.a_2 {
    public final p7.a_2.a_3 openHelper;
    public final String databaseName;

    public ReadOnlyConnectionFactory(p7.a_2.a_3 openHelper, String databaseName) {
        this.openHelper = openHelper;
        this.databaseName = databaseName;
    }

    @Override
    public final Object invoke() {
        y7.b_2 connection = openHelper.open(databaseName);
        y7.a_2.a(connection, "PRAGMA query_only = 1");
        return connection;
    }
}
