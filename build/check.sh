#!/usr/bin/env bash
# Quick compile check while work goes on (the real build is `mvn test`): makes the resources and R
# in a build directory of its own, then compiles, Java only, every file that build/excluded.txt does
# not list plus the files named, with no implicit compilation.
# usage: build/check.sh NAME [src/main/java/a/B.java ...]   errors go to /tmp/build-NAME/javac.log
set -uo pipefail
cd "$(dirname "$0")/.."
D=/tmp/build-$1; shift
mvn -q -o -ntp -Dbuild.dir=$D generate-sources >$D.gen.log 2>&1 || { cat $D.gen.log | grep -v '^\s*$' | head -40; exit 1; }
[ -s $D/cp.txt ] || mvn -q -o -ntp -Dbuild.dir=$D dependency:build-classpath -Dmdep.outputFile=$D/cp.txt >/dev/null
{ find src/main/java stubs -name '*.java' | sed -E 's#^(src/main/java|stubs)/##' | sort -u > $D/all.txt
  grep -vxF -f build/excluded.txt $D/all.txt | while read f; do for r in src/main/java stubs; do [ -f $r/$f ] && echo $r/$f; done; done
  find $D/generated-sources/r -name '*.java'; for f in "$@"; do echo "$f"; done; } | sort -u > $D/files.txt
rm -rf $D/check-classes; mkdir -p $D/check-classes
javac -J-Xmx6g -proc:none -implicit:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d $D/check-classes \
  -cp "$(cat $D/cp.txt):$D/deps/android-libs.jar" -sourcepath "" @$D/files.txt > $D/javac.log 2>&1
echo "$(grep -c ': error:' $D/javac.log) errors in $(grep ': error:' $D/javac.log | cut -d: -f1 | sort -u | wc -l) files ($D/javac.log)"
grep ': error:' $D/javac.log | cut -d: -f1 | sort | uniq -c | sort -rn | head -40
