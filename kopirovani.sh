#!/bin/sh
# Kalibrace (rezim -b): zmeri RTT mezi kazdou dvojici landmarku ze files/serverybl,
# i serveru na sebe sama, a zapise dataset files/spoje, radek "zdroj;cil;rtt".
# Neuspesne mereni se zapise jako 50000 (Vstup.vytvorSeznamSpoju ho nahradi odhadem).
# pouziti: sh kopirovani.sh -k soukromy_klic -u ssh_uzivatel
dir=$(dirname "$0")
while getopts k:u: volba; do
	case $volba in
	k) klic=$OPTARG ;;
	u) uzivatel=$OPTARG ;;
	esac
done

: > "$dir/files/spoje"
while IFS=';' read -r zdroj lat lng; do
	while IFS=';' read -r cil lat lng; do
		# prumer z "rtt min/avg/max/mdev = a/b/c/d ms"
		rtt=$(ssh -n -i "$klic" -o BatchMode=yes -o ConnectTimeout=10 -o StrictHostKeyChecking=no \
			"$uzivatel@$zdroj" ping -c 3 -q "$cil" 2>/dev/null | awk -F / '/min\/avg/ { print $5 }')
		echo "$zdroj;$cil;${rtt:-50000}" >> "$dir/files/spoje"
	done < "$dir/files/serverybl"
done < "$dir/files/serverybl"
