#!/usr/bin/env bash
# Runs chosen tests in a build directory of one's own while others work in the same tree:
# usage build/test.sh NAME TestPattern   (e.g. build/test.sh player 'player.*Test'); log /tmp/build-NAME/test.log
set -uo pipefail
cd "$(dirname "$0")/.."
D=/tmp/build-$1
mkdir -p $D
exec 8>/tmp/.build-slot.$((RANDOM % 4)); flock 8  # at most four builds at once
rm -rf $D/aar  # AARs of versions no longer asked for
mvn -o -B -ntp -Dbuild.dir=$D test -Dtest="$2" -Dsurefire.failIfNoSpecifiedTests=false > $D/test.log 2>&1
echo "rc=$?"; grep -E "Tests run:|FAIL|ERROR\] +[a-zA-Z]" $D/test.log | tail -15
