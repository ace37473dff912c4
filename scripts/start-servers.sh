#!/bin/bash
# Starts, as root, the servers that DatabaseConnection.createConnection expects on this machine:
# PostgreSQL (default port), MariaDB on 3309, a MariaDB on 3306 standing in for MySQL, and the H2 TCP server.
# Each takes DatabaseConnection's user, with the password in DB_PASSWORD, and holds table tmuser. A second run reuses what runs.
set -euo pipefail
cd "$(dirname "$0")/.."
src=src/main/java/database/connection/DatabaseConnection.java
user=$(sed -n 's/.*static String  *userName *="\(.*\)";/\1/p' $src)
pw=${DB_PASSWORD:?export DB_PASSWORD, the password that DatabaseConnection reads}
db=$(sed -n 's/.*static String  *databaseName *= *"\(.*\)";/\1/p' $src)
schema=src/main/resources/schema
up() { (exec 3<>/dev/tcp/127.0.0.1/$1) 2>/dev/null; }
wait_up() { for _ in $(seq 60); do up $1 && return; sleep 1; done; echo "port $1 did not open" >&2; exit 1; }

if ! command -v mariadbd >/dev/null || ! command -v pg_ctlcluster >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql mariadb-server >/dev/null
fi

# PostgreSQL runs as its own user, in the cluster that Debian's package makes
ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$ver main" || pg_createcluster $ver main >/dev/null
up 5432 || pg_ctlcluster $ver main start
wait_up 5432
runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -v u="$user" -v p="$pw" -v d="$db" <<'SQL'
alter role :"u" password :'p';
select format('create database %I owner %I', :'d', :'u') where not exists (select from pg_database where datname = :'d') \gexec
SQL
runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -d "$db" < $schema/Postgres.sql

# MariaDB for "MariaDb" on 3309 and for "MySQL" on 3306
for port in 3309 3306; do
	dir=/var/tmp/back-end-mariadb-$port
	[ -d $dir/mysql ] || mariadb-install-db --no-defaults --datadir=$dir --user=root >/dev/null
	up $port || (setsid mariadbd --no-defaults --datadir=$dir --port=$port --bind-address=127.0.0.1 \
		--socket=$dir/sock --pid-file=$dir/pid --log-error=$dir/err.log --user=root >/dev/null 2>&1 &)
	wait_up $port
	mariadb --no-defaults -S $dir/sock -u root <<SQL
create database if not exists \`$db\`;
create user if not exists '$user'@'%' identified by '$pw';
create user if not exists '$user'@'localhost' identified by '$pw';
grant all on \`$db\`.* to '$user'@'%';
grant all on \`$db\`.* to '$user'@'localhost';
use \`$db\`;
$(cat $schema/MariaDb.sql)
SQL
done

# H2 TCP server on its default port; ~ is target/h2home
mvn -q -B compile org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -Dmdep.outputFile=target/classpath.txt
cp=$(cat target/classpath.txt)
mkdir -p target/h2home
up 9092 || (setsid java -cp "$cp" -Duser.home="$PWD/target/h2home" org.h2.tools.Server -tcp -ifNotExists >target/h2.log 2>&1 </dev/null &)
wait_up 9092
java -cp "$cp" org.h2.tools.RunScript -url "jdbc:h2:tcp://localhost/~/test" -user "$user" -password "$pw" -script $schema/H2.sql
echo "servers are up"
